/*
 * Carries the same course fields as Course, with teachings kept private and backgroundIndex
 * read-only. Its parcel layout matches Course's field for field: id, three labels,
 * maximumProgress, a presence flag with count and teachings, then backgroundIndex. Any change to
 * writeToParcel must be mirrored in the Parcel constructor.
 */
package com.fenleren.android.network.course

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import com.google.gson.annotations.SerializedName

data class CourseApi(
    @SerializedName("id")
    val id: Int,
    @SerializedName("shortLabel")
    val shortLabel: String,
    @SerializedName("fullLabel")
    val fullLabel: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("maximumProgress")
    val maximumProgress: Long,
    @SerializedName("teachings")
    private val teachings: List<Teaching>?,
    val backgroundIndex: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        if (parcel.readInt() != 0) {
            // After a nonzero flag, the next int is the count, and each teaching is read with
            // Teaching's creator in written order.
            MutableList(parcel.readInt()) { Teaching.CREATOR.createFromParcel(parcel) }
        } else {
            // A zero flag restores null rather than an empty list.
            null
        },
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(shortLabel)
        parcel.writeString(fullLabel)
        parcel.writeString(slug)
        parcel.writeLong(maximumProgress)
        // A val property smart-casts directly, so no local copy is needed here.
        if (teachings != null) {
            parcel.writeInt(1)
            parcel.writeInt(teachings.size)
            for (teaching in teachings) {
                teaching.writeToParcel(parcel, 0)
            }
        } else {
            // Only the 0 flag is written for null, and the reader then reads no count.
            parcel.writeInt(0)
        }
        // Last field, matching the final readInt in the constructor.
        parcel.writeInt(backgroundIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Creator<CourseApi> = object : Creator<CourseApi> {
            // Delegates to the Parcel constructor, so reads follow writeToParcel's order.
            override fun createFromParcel(parcel: Parcel): CourseApi {
                return CourseApi(parcel)
            }

            override fun newArray(size: Int): Array<CourseApi?> {
                return arrayOfNulls(size)
            }
        }
    }
}
