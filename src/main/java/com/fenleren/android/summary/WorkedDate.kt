/*
 * Pairs a date string with a duration, mapped from JSON by Gson and parcelled as a string then a
 * long. The date stays as text and is never parsed.
 */
package com.fenleren.android.summary

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WorkedDate(
    @SerializedName("date")
    val date: String,
    @SerializedName("duration")
    val duration: Long
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkedDate> = object : Parcelable.Creator<WorkedDate> {
            // The !! throws NullPointerException if the date slot in the parcel holds null.
            override fun createFromParcel(source: Parcel): WorkedDate = WorkedDate(
                source.readString()!!,
                source.readLong()
            )

            override fun newArray(size: Int): Array<WorkedDate?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run { writeString(date); writeLong(duration) }
    }
}
