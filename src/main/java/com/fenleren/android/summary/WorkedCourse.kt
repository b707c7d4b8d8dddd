/*
 * Records one course's id, duration and variation, mapped from JSON by Gson. It is parcelled as an
 * int, a long and a float with no length prefix, so WorkedTimes can write many of them back to
 * back after a count.
 */
package com.fenleren.android.summary

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WorkedCourse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("variation")
    val variation: Float
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkedCourse> = object : Parcelable.Creator<WorkedCourse> {
            // Reads the int, long and float in write order.
            override fun createFromParcel(source: Parcel): WorkedCourse = WorkedCourse(
                source.readInt(),
                source.readLong(),
                source.readFloat()
            )

            override fun newArray(size: Int): Array<WorkedCourse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run { writeInt(id); writeLong(duration); writeFloat(variation) }
    }
}
