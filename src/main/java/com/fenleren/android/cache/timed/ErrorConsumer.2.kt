package com.fenleren.android.cache.timed

import io.reactivex.functions.Consumer

/**
 * Reports a failure to the callback with a null result and the given throwable.
 */
internal class ErrorConsumer(private val callback: (Nothing?, Throwable?) -> Unit): Consumer<Throwable?> {

    override fun accept(throwable: Throwable?) {
        onError(throwable)
    }

    private fun onError(throwable: Throwable?) {
        callback.invoke(null, throwable)
    }

}
