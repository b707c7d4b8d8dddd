package com.fenleren.android.cache.timed

import io.reactivex.functions.Consumer

/**
 * Adapts an RxJava error signal to a two-argument callback, always passing null as the value and
 * the throwable second.
 */
internal class ErrorConsumer<T>(
    private val callback: (Nothing?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onError(t as Throwable?)
    }

    /**
     * Forwards the error with a null value so the callback sees a failure; a null throwable is
     * passed on as it is.
     */
    fun onError(e: Throwable?) {
        callback(null, e)
    }
}
