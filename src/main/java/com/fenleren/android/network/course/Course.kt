/*
 * Holds one course parsed from JSON by Gson and lets Android pass it between components as a
 * Parcelable. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them. Teachings are nested using Teaching's own parcel layout. backgroundIndex has no
 * SerializedName, so Gson keys it by its property name.
 */
package com.fenleren.android.network.course

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

import com.google.gson.annotations.SerializedName

/**
 * Class representing a course
 */
data class Course(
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
    var teachings: List<Teaching>?,
    var backgroundIndex: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        if (parcel.readInt() != 0) {
            // Reads the count, then builds that many teachings in order from the same parcel; a
            // count of 0 gives an empty list, not null.
            MutableList(parcel.readInt()) { Teaching.CREATOR.createFromParcel(parcel) }
        } else {
            // A flag of 0 means teachings was null when written, and no count follows.
            null
        },
        parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(shortLabel)
        parcel.writeString(fullLabel)
        parcel.writeString(slug)
        parcel.writeLong(maximumProgress)
        // Copies the var property into a local so the null check below can smart-cast it.
        val teachings = teachings

        // Size followed by each teaching, without per-element null markers
        if (teachings != null) {
            // Flag 1 marks a present list: two teachings write 1, 2, then both records, while an
            // empty list writes 1, 0.
            parcel.writeInt(1)
            parcel.writeInt(teachings.size)
            for (teaching in teachings) {
                teaching.writeToParcel(parcel, 0)
            }
        } else {
            // Flag 0 alone stands for null; the reader then skips reading a count.
            parcel.writeInt(0)
        }
        // Written last to match the constructor's final readInt.
        parcel.writeInt(backgroundIndex)
    }

    /**
     * Returns 0 because no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Creator<Course> = object : Creator<Course> {
            // Rebuilds the course through the Parcel constructor, which consumes fields in write
            // order.
            override fun createFromParcel(source: Parcel): Course? {
                return Course(source)
            }

            // Used by the framework to size arrays of parcelled courses; slots start as null.
            override fun newArray(size: Int): Array<Course?> {
                return arrayOfNulls(size)
            }
        }
    }
}
