/*
 * Category is a Gson-mapped category record that can also be passed between Android components as
 * a Parcelable. writeToParcel writes the fields in a fixed order and CREATOR.createFromParcel
 * reads them back in that same order, so the two must always change together. Nullable strings go
 * straight to writeString, which accepts null. The nullable Long and Int fields are preceded by a
 * 1/0 presence flag. The title, subtitle and count getters only expose existing fields under
 * display names.
 */
package com.fenleren.android.category.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An internal representation of a Category
 *
 */
data class Category(

        @SerializedName("id")
        val id: Long,

        @SerializedName("parentId")
        val parentId: Long?,

        @SerializedName("fullLabel")
        val fullLabel : String,

        @SerializedName("slug")
        val slug: String?,

        @SerializedName("navigationSlug")
        val navigationSlug: String?,

        @SerializedName("displayOrder")
        val displayOrder : Int,

        @SerializedName("containsDocuments")
        val isContainsDocuments : Boolean,

        @SerializedName("maximumProgress")
        val maximumProgress : Int,

        @SerializedName("numbering")
        val numbering : String?,

        @SerializedName("root")
        val root : Long,

        @SerializedName("categoryTypeId")
        val categoryTypeId: Int,

        @SerializedName("cssClass")
        val cssClass: String?,

        @SerializedName("fenlerenDocumentCount")
        val documentCount: Int?

) : Parcelable {

    /** The label a row shows, its numbering under it, and its document count. */
    val title: String get() = fullLabel
    val subtitle: String? get() = numbering
    val count: Int? get() = documentCount

    /**
     * No field holds a file descriptor, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        // writeLong cannot carry null, so a 1/0 flag comes first; for a null parentId only the 0
        // is written, and the reader sees the 0 and skips its readLong.
        if (parentId != null) {
            dest.writeInt(1)
            dest.writeLong(parentId)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(fullLabel)
        dest.writeString(slug)
        dest.writeString(navigationSlug)
        dest.writeInt(displayOrder)
        // The Boolean is stored as an Int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        dest.writeInt(if (isContainsDocuments) 1 else 0)
        dest.writeInt(maximumProgress)
        dest.writeString(numbering)
        dest.writeLong(root)
        dest.writeInt(categoryTypeId)
        dest.writeString(cssClass)
        // This uses the same presence-flag scheme as parentId, so the reader can tell a null count
        // from a count of 0.
        if (documentCount != null) {
            dest.writeInt(1)
            dest.writeInt(documentCount)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(source: Parcel): Category {
                // Each read must match the write order exactly; one swapped or missing read shifts
                // every later field onto the wrong bytes.
                val categoryId = source.readLong()

                val hasParentId = source.readInt()
                val parentId = if (hasParentId != 0) source.readLong() else null
                // fullLabel is non-null in the constructor, so the !! throws if the parcel held a
                // null string at this position.
                val fullLabel = source.readString()!!
                val slug = source.readString()
                val navigationSlug = source.readString()
                val displayOrder = source.readInt()

                val containsDocuments = source.readInt() != 0
                val maximumProgress = source.readInt()
                val numbering = source.readString()
                val root = source.readLong()
                val categoryTypeId = source.readInt()
                val cssClass = source.readString()
                val hasCount = source.readInt() != 0
                val count = if (hasCount) source.readInt() else null

                return Category(
                        categoryId,
                        parentId,
                        fullLabel,
                        slug,
                        navigationSlug,
                        displayOrder,
                        containsDocuments,
                        maximumProgress,
                        numbering,
                        root,
                        categoryTypeId,
                        cssClass,
                        count)
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }
}
