/*
 * Turns any error from a deep-link Rx chain into one COURSE analytics event with a fixed message;
 * HomeActivity passes this object to doOnError.
 */
package com.fenleren.android.home

import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import io.reactivex.functions.Consumer

internal object DeeplinkErrorHandler: Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        logDeeplinkError(throwable)
    }

    fun logDeeplinkError(e: Throwable) {
        EventLogger.logEvent(AnalyticsEvent.COURSE, "Unable to open document by deeplink")
    }
}
