/*
 * Summarises visited documents as a total, a variation and a list of recent documents, mapped from
 * JSON by Gson. The list is parcelled as a count followed by each document's own fields. The
 * reader uses that count to know how many documents to rebuild.
 */
package com.fenleren.android.summary

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class VisitedDocuments(
    @SerializedName("total")
    val total: Int,
    @SerializedName("variation")
    val variation: Float,
    @SerializedName("lastDocuments")
    val lastDocuments: List<VisitedDocument>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisitedDocuments> = object : Parcelable.Creator<VisitedDocuments> {
            override fun createFromParcel(source: Parcel): VisitedDocuments {
                val total = source.readInt()
                val variation = source.readFloat()
                // This count decides how many records follow. For example, a size of 2 makes the
                // loop call VisitedDocument's creator twice, and 0 yields an empty list.
                val size = source.readInt()
                val lastDocuments = ArrayList<VisitedDocument>(size).apply { repeat(size) { this.add(VisitedDocument.CREATOR.createFromParcel(source)) } }
                return VisitedDocuments(total, variation, lastDocuments)
            }

            override fun newArray(size: Int): Array<VisitedDocuments?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(total)
            writeFloat(variation)
            writeInt(lastDocuments.size)
            lastDocuments.forEach { it.writeToParcel(this, 0) }
        }
    }
}
