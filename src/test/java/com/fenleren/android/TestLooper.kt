/*
 * Polls a condition, idling Robolectric's paused main looper before each check and sleeping 10 ms
 * between checks. Past timeoutMillis it throws IllegalStateException "timed out". waitFor { true }
 * runs the looper exactly once.
 */
package com.fenleren.android

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until the condition holds: network answers and io threads post back to it.
 */
fun waitFor(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
