/*
 * Forwards each emitted SubscriptionSeats value to the callback as the result, paired with a null
 * Throwable so callers see success.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.subscription2.SubscriptionSeats
import io.reactivex.functions.Consumer

internal class ProfileResultConsumer(val callback: (SubscriptionSeats?, Throwable?) -> Unit) : Consumer<SubscriptionSeats> {
    override fun accept(t: SubscriptionSeats) {
        handleResult(t)
    }

    private fun handleResult(seats: SubscriptionSeats?) {
        callback(seats, null)
    }
}
