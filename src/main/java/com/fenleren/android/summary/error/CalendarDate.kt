/*
 * Holds a calendar day as day, one-based month and year, converts it to and from Joda LocalDate
 * and epoch seconds, and passes it between Android components as a Parcelable. The epoch-seconds
 * constructor and toEpochSeconds are the pair User relies on for its birthDate. Equality and
 * hashing use only the three stored fields.
 */
package com.fenleren.android.summary.error

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.joda.time.LocalDate

class CalendarDate(
    @SerializedName("day") var day: Int,
    @SerializedName("monthFromOne") private var monthFromOne: Int,
    @SerializedName("year") var year: Int
) : Parcelable {

    /**
     * Zero-based view over monthFromOne: reading gives 0 for January (monthFromOne 1), and setting
     * 11 stores 12.
     */
    var monthIndex: Int
        get() = monthFromOne - 1
        set(value) { monthFromOne = value + 1 }

    constructor(localDate: LocalDate) : this(
        day = localDate.dayOfMonth,
        monthFromOne = localDate.monthOfYear,
        year = localDate.year
    )

    // dateAsLong is in epoch seconds
    constructor(dateAsLong: Long) : this(
        LocalDate(dateAsLong * 1000)
    )

    /**
     * Builds a LocalDate from the stored fields, takes its midnight instant in the default time
     * zone through toDate, and divides the milliseconds by 1000, truncating.
     */
    fun toEpochSeconds(): Long {
        return LocalDate(year, monthFromOne, day)
            .toDate()
            .time / 1000
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CalendarDate) return false

        if (day != other.day) return false
        if (monthFromOne != other.monthFromOne) return false
        return year == other.year
    }

    override fun hashCode(): Int {
        var result = day
        result = 31 * result + monthFromOne
        result = 31 * result + year
        return result
    }

    override fun toString(): String {
        return "Date(day=$day, monthFromOne=$monthFromOne, year=$year)"
    }

    /**
     * Writes day, month and year in the order createFromParcel reads them back; reordering either
     * side silently swaps fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeInt(monthFromOne)
        parcel.writeInt(year)
    }

    class CalendarDateCreator : Parcelable.Creator<CalendarDate> {
        override fun createFromParcel(parcel: Parcel): CalendarDate {
            return CalendarDate(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CalendarDate?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalendarDate> = CalendarDateCreator()
    }
}
