/*
 * Reports whether a code is one of 4, 18 or 19.
 */
package com.fenleren.android.utils

import kotlin.collections.arrayListOf

class StatusCodeChecks {
    companion object StatusCodeChecker {
        fun isRetryCode(code: Int) = arrayListOf(4, 18, 19).contains(code)
    }
}
