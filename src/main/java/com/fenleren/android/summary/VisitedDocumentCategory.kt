/*
 * Describes a document category by id, name and slug. Gson maps it from JSON, and it is parcelled
 * as a long and two strings. It has no nested parcelables, so it ends the chain that
 * VisitedDocument writes.
 */
package com.fenleren.android.summary

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class VisitedDocumentCategory(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("slug")
    val slug: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisitedDocumentCategory> = object : Parcelable.Creator<VisitedDocumentCategory> {
            // Name is read before slug exactly as written; both are strings, so swapping them
            // would go unnoticed.
            override fun createFromParcel(source: Parcel): VisitedDocumentCategory = VisitedDocumentCategory(
                source.readLong(),
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<VisitedDocumentCategory?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run { writeLong(id); writeString(name); writeString(slug) }
    }
}
