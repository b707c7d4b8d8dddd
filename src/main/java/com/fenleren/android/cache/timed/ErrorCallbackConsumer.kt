/*
 * Casts the received item to Throwable and hands it to the single-argument callback as the
 * failure.
 */
package com.fenleren.android.cache.timed

import io.reactivex.functions.Consumer

internal class ErrorCallbackConsumer<T>(
    private val callback: (Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onError(t as Throwable)
    }

    fun onError(e: Throwable) {
        callback(e)
    }
}
