/*
 * Describes one entry of a document list, with lock, viewed, score and detail state, and moves it
 * through Android parcels. writeToParcel and the creator mirror each other field by field. Every
 * nullable field except categoryName is preceded by an int flag, 1 when a value follows and 0 when
 * it is absent, so the reader knows whether to consume a value. Changing the order or a flag on
 * one side misaligns every later read.
 */
package com.fenleren.android.document2

import android.os.Parcel
import android.os.Parcelable
import com.fenleren.android.api.dto.Score
import com.fenleren.android.document.DocumentDetails

data class DocumentListItem(val id: Long, val isDocument: Boolean, val name: String, val number: Int, var isLocked: Boolean, var isViewed: Boolean? = false,
                            val typeId: Int? = null, var score: Score? = null, val categoryName: String? = "",
                            val document: DocumentDetails? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: DocumentListItemCreator = DocumentListItemCreator()
    }

    class DocumentListItemCreator : Parcelable.Creator<DocumentListItem> {
        override fun createFromParcel(parcelIn: Parcel): DocumentListItem {
            val id: Long = parcelIn.readLong()
            // This value is passed to the constructor's isDocument parameter.
            val isCourse: Boolean = (parcelIn.readInt()) != 0
            val name: String = parcelIn.readString()!!
            val number: Int = parcelIn.readInt()
            val isLocked: Boolean = (parcelIn.readInt()) != 0
            // Flag 0 restores null rather than false, so a null isViewed survives the round trip;
            // flag 1 followed by 0 yields false.
            val isViewed: Boolean? = if ((parcelIn.readInt()) != 0) (parcelIn.readInt() != 0) else null
            val typeId: Int? = if ((parcelIn.readInt()) != 0) parcelIn.readInt() else null
            val score: Score? = if ((parcelIn.readInt()) != 0) Score.CREATOR.createFromParcel(parcelIn) else null
            // categoryName needs no flag because readString and writeString carry null themselves.
            val categoryName: String? = parcelIn.readString()
            // DocumentDetails is rebuilt by its own creator, which must consume exactly what its
            // writeToParcel wrote.
            val document: DocumentDetails? = if ((parcelIn.readInt()) != 0) DocumentDetails.CREATOR.createFromParcel(parcelIn) else null
            return DocumentListItem(id, isCourse, name, number, isLocked, isViewed, typeId, score, categoryName, document)
        }

        override fun newArray(length: Int): Array<DocumentListItem?> {
            return arrayOfNulls(length)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcelOut: Parcel, flags: Int) {
        parcelOut.writeLong(id)
        parcelOut.writeInt(if (isDocument) 1 else 0)
        parcelOut.writeString(name)
        parcelOut.writeInt(number)
        parcelOut.writeInt(if (isLocked) 1 else 0)
        if (isViewed != null) {
            parcelOut.writeInt(1)
            parcelOut.writeInt(if (isViewed!!) 1 else 0)
        } else {
            parcelOut.writeInt(0)
        }
        if (typeId != null) {
            parcelOut.writeInt(1)
            parcelOut.writeInt(typeId)
        } else {
            parcelOut.writeInt(0)
        }
        if (score != null) {
            parcelOut.writeInt(1)
            score!!.writeToParcel(parcelOut, 0)
        } else {
            parcelOut.writeInt(0)
        }
        parcelOut.writeString(categoryName)
        if (document != null) {
            parcelOut.writeInt(1)
            document.writeToParcel(parcelOut, 0)
        } else {
            parcelOut.writeInt(0)
        }
    }

}
