/*
 * Describes one visited document with an id, name, type id and nested category. Gson maps it from
 * JSON, and it is parcelled as a long, a string and an int, followed inline by the category's
 * fields.
 */
package com.fenleren.android.summary

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VisitedDocument(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("typeId")
    val typeId: Int,
    @SerializedName("category")
    val category: VisitedDocumentCategory
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisitedDocument> = object : Parcelable.Creator<VisitedDocument> {
            // Reads the fields in write order, then lets the category creator carry on from the
            // current parcel position. The !! throws NullPointerException if the name slot holds
            // null.
            override fun createFromParcel(source: Parcel): VisitedDocument = VisitedDocument(
                source.readLong(),
                source.readString()!!,
                source.readInt(),
                VisitedDocumentCategory.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<VisitedDocument?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run { writeLong(id); writeString(name); writeInt(typeId); category.writeToParcel(this, 0) }
    }
}
