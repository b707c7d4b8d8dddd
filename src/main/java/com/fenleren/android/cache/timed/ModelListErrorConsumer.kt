/*
 * Casts the received item to Throwable and reports it with null, the only value a Nothing? slot
 * allows.
 */
package com.fenleren.android.cache.timed

import io.reactivex.functions.Consumer

internal class ModelListErrorConsumer<T>(
    private val callback: (Nothing?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onError(t as Throwable)
    }

    fun onError(e: Throwable) {
        callback(null, e)
    }
}
