/*
 * Casts the emitted item to SubscriptionSeats, throwing ClassCastException for any other type, and
 * passes it to the callback with a null error.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.subscription2.SubscriptionSeats
import io.reactivex.functions.Consumer

internal class ProfileSuccessConsumer<T>(
    private val callback: (SubscriptionSeats?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t as SubscriptionSeats)
    }

    fun onSuccess(seats: SubscriptionSeats) {
        callback(seats, null)
    }
}
