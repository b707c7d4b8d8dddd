/*
 * Turns an RxJava error into a callback call with a null SubscriptionSeats result and the
 * throwable as the second argument.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.subscription2.SubscriptionSeats
import io.reactivex.functions.Consumer

internal class ErrorConsumerM(val callback: (SubscriptionSeats?, Throwable?) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleError(t)
    }

    private fun handleError(e: Throwable) {
        callback(null, e)
    }
}
