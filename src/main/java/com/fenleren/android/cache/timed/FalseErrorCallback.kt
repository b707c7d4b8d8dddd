/*
 * Turns an error into a callback of false together with the Throwable, after casting the received
 * item to Throwable.
 */
package com.fenleren.android.cache.timed

import io.reactivex.functions.Consumer

internal class FalseErrorCallback<T>(
    private val callback: (Boolean?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onError(t as Throwable)
    }

    fun onError(e: Throwable) {
        callback(false, e)
    }
}
