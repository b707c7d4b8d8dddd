package com.fenleren.android.network.common.base

import org.a.a.n

/**
 * Class containing utility methods related to time
 */
object TimeUtils {
    /**
     * Converts a timestamp in seconds to an [n] built from milliseconds
     */
    @JvmStatic
    fun fromSeconds(seconds: Long): n {
        // Seconds are multiplied by 1000 as a Long, so 1700 seconds become 1700000 milliseconds.
        return n(seconds * 1000L)
    }
}
