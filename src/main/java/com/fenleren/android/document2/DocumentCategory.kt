/*
 * Carries a titled, possibly read-only group of document list items through Android parcels:
 * writeToParcel writes the scalar fields, then the item count, then each item, and the creator
 * reads them back in that same order.
 */
package com.fenleren.android.document2

import android.os.Parcel
import android.os.Parcelable

data class DocumentCategory(val id: Int, val title: String, val readOnly: Boolean, val documents: List<DocumentListItem>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: DocumentCategoryCreator = DocumentCategoryCreator()
    }

    class DocumentCategoryCreator : Parcelable.Creator<DocumentCategory> {
        override fun createFromParcel(parcelIn: Parcel): DocumentCategory {
            val id: Int = parcelIn.readInt()
            val title: String = parcelIn.readString()!!
            val readOnly: Boolean = (parcelIn.readInt()) != 0
            var length: Int = parcelIn.readInt()
            val mutableDocuments: MutableList<DocumentListItem> = ArrayList<DocumentListItem>(length)
            // The post-decrement test runs the body exactly the written count of times, e.g. 2
            // reads two items and 0 reads none; each item reads its own fields in sequence.
            while ((length--) != 0) {
                mutableDocuments.add(DocumentListItem.CREATOR.createFromParcel(parcelIn))
            }
            return DocumentCategory(id, title, readOnly, mutableDocuments)
        }

        override fun newArray(length: Int): Array<DocumentCategory?> {
            return arrayOfNulls(length)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcelOut: Parcel, flags: Int) {
        parcelOut.writeInt(id)
        parcelOut.writeString(title)
        parcelOut.writeInt(if (readOnly) 1 else 0)
        // The count must come before the items so the reader knows when to stop reading them.
        parcelOut.writeInt(documents.size)
        for (documentItem in documents) {
            documentItem.writeToParcel(parcelOut, 0)
        }
    }

}
