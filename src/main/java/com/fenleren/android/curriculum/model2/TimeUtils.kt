/*
 * Builds a Joda DateTime by multiplying the count by 1000, reading it as seconds.
 */
package com.fenleren.android.curriculum.model2

import org.joda.time.DateTime

object TimeUtils {
    @JvmStatic
    fun toDateTime(millis: Long): DateTime = DateTime(millis * 1000)
}
