/*
 * Gathers worked time as a total, a variation, a list of dated durations and a list of per-course
 * figures, mapped from JSON by Gson. Each list is parcelled as its count followed by its items,
 * dates first and courses second. The reader walks the same layout.
 */
package com.fenleren.android.summary

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class WorkedTimes(
    @SerializedName("total")
    val total: Int,
    @SerializedName("variation")
    val variation: Float,
    @SerializedName("dates")
    val dates: List<WorkedDate>,
    @SerializedName("courses")
    val courses: List<WorkedCourse>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkedTimes> = object : Parcelable.Creator<WorkedTimes> {
            override fun createFromParcel(source: Parcel): WorkedTimes {
                val total = source.readInt()
                val variation = source.readFloat()
                // Each count is read just before its items. With 3 dates and 1 course, the parcel
                // holds an int, a float, 3, three date records, 1, then one course record.
                val datesSize = source.readInt()
                val dates = ArrayList<WorkedDate>(datesSize).apply { repeat(datesSize) { this.add(WorkedDate.CREATOR.createFromParcel(source)) } }
                val coursesSize = source.readInt()
                val courses = ArrayList<WorkedCourse>(coursesSize).apply { repeat(coursesSize) { this.add(WorkedCourse.CREATOR.createFromParcel(source)) } }
                return WorkedTimes(total, variation, dates, courses)
            }

            override fun newArray(size: Int): Array<WorkedTimes?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(total)
            writeFloat(variation)

            // Courses must follow dates here as well.
            writeInt(dates.size)
            dates.forEach { it.writeToParcel(this, 0) }

            writeInt(courses.size)
            courses.forEach { it.writeToParcel(this, 0) }
        }
    }
}
