/*
 * Turns an RxJava error into a callback call with a null Notification2 list and the throwable as
 * the second argument.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.notification.Notification2
import io.reactivex.functions.Consumer

internal class ErrorConsumerK(val callback: (List<Notification2>?, Throwable?) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleError(t)
    }

    private fun handleError(e: Throwable) {
        callback(null, e)
    }
}
