/*
 * Computes the dashboard's recent window as Unix-second bounds and formats those bounds as French
 * day-and-month labels, recomputing the window on every call.
 */
package com.fenleren.android.parentdashboard

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DashboardDates {
    companion object DateRanges {
        private val dateFormat = SimpleDateFormat("dd MMM", Locale.FRENCH)

        fun getDateFormat() = dateFormat


        /**
         * The end is the current instant; the start is six days earlier with only the hour set to
         * 0, so today and the six days before it are covered. Both values are milliseconds divided
         * by 1000.
         */
        fun getRecentRange(): Pair<Long, Long> { // Get the last 7 days
            val cal = Calendar.getInstance()
            val now = Calendar.getInstance()
            cal.time = now.time
            val endTimeStamp = cal.time.time / 1000
            cal.add(Calendar.DAY_OF_YEAR, -6)
            cal.set(Calendar.HOUR_OF_DAY, 0)
            val startTimeStamp = cal.time.time / 1000
            return Pair(startTimeStamp, endTimeStamp)
        }


        fun formatRecentRange(): Pair<String, String> {
            val recentRange = DateRanges.getRecentRange()
            // The seconds are multiplied back to milliseconds, which DateFormat.format accepts as
            // a Number.
            val recentRangeString = Pair(
                getDateFormat().format(recentRange.first * 1000),
                getDateFormat().format(recentRange.second * 1000)
            )
            return recentRangeString
        }
    }
}
