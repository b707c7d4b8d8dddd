package com.fenleren.android.network.common.base

import org.joda.time.DateTime

/**
 * Class containing utility methods related to time
 */
object TimeUtils {
    /**
     * Converts a timestamp in seconds to a [DateTime] built from milliseconds
     */
    @JvmStatic
    fun fromSeconds(seconds: Long): DateTime {
        // Seconds are multiplied by 1000 as a Long, so 1700 seconds become 1700000 milliseconds.
        return DateTime(seconds * 1000L)
    }
}
