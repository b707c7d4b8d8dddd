package com.fenleren.android.curriculum.model2

import org.a.a.n

object TimeUtils {
    @JvmStatic
    fun toDateTime(millis: Long): n = n(millis * 1000)
}
