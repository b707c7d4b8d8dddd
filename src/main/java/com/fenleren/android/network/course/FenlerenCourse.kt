/*
 * Holds a course with defaults for everything but id and labels, and passes it between Android
 * components as a Parcelable. It has no Gson annotations, so it is built in code. Its parcel
 * layout extends Course's by appending levelHasCourseId as a long, so constructor and writer must
 * stay in step.
 */
package com.fenleren.android.network.course

import android.os.Parcel
import android.os.Parcelable

data class FenlerenCourse(
    val id: Int,
    val shortLabel: String,
    val fullLabel: String,
    val slug: String,
    val maximumProgress: Long = 0L,
    val teachings: List<Teaching>? = null,
    val backgroundIndex: Int = 1,
    val levelHasCourseId: Long = 0L
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order, ending with the long written after backgroundIndex.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        if (parcel.readInt() != 0) {
            // Reads the count, then that many teachings via Teaching's creator; count 0 yields an
            // empty list.
            MutableList(parcel.readInt()) { Teaching.CREATOR.createFromParcel(parcel) }
        } else {
            null
        },
        parcel.readInt(),
        parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(shortLabel)
        parcel.writeString(fullLabel)
        parcel.writeString(slug)
        parcel.writeLong(maximumProgress)
        // Writes flag 1, the size, then each teaching, or only flag 0 for null, e.g. three
        // teachings write 1, 3, then three records.
        if (teachings != null) {
            parcel.writeInt(1)
            parcel.writeInt(teachings.size)
            for (teaching in teachings) {
                teaching.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(backgroundIndex)
        // Written as a long to match the constructor's final readLong and the property's Long
        // type.
        parcel.writeLong(levelHasCourseId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FenlerenCourse> = object : Parcelable.Creator<FenlerenCourse> {
            // Rebuilds the course through the Parcel constructor.
            override fun createFromParcel(source: Parcel): FenlerenCourse {
                return FenlerenCourse(source)
            }

            override fun newArray(size: Int): Array<FenlerenCourse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
