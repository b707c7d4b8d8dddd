/*
 * Logs a caught throwable at error level under the ErrorReporter tag, with its stack trace.
 */
package com.fenleren.android.common

import android.util.Log

/**
 * Reports an error that the app caught and carried on from.
 */
object ErrorReporter {
    fun report(throwable: Throwable) {
        Log.e("ErrorReporter", throwable.toString(), throwable)
    }
}
