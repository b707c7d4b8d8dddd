/*
 * Forwards each ManagedSubscriptions emission to the callback with a null error; because accept's
 * parameter is nullable, a null value reaches the callback unchanged.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.subscription2.ManagedSubscriptions
import io.reactivex.functions.Consumer

internal class SessionResultConsumer(val callback: (ManagedSubscriptions?, Throwable?) -> Unit) : Consumer<ManagedSubscriptions> {
    override fun accept(t: ManagedSubscriptions?) {
        handleResult(t)
    }

    private fun handleResult(subscriptions: ManagedSubscriptions?) {
        callback(subscriptions, null)
    }
}
