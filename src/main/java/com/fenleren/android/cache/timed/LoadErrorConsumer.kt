/*
 * Routes an RxJava error into a two-argument callback, passing null as the result and the
 * throwable as the second argument.
 */
package com.fenleren.android.cache.timed

import io.reactivex.functions.Consumer

internal class LoadErrorConsumer(private val callback: (Nothing?, Throwable?) -> Unit) : Consumer<Throwable> {

    override fun accept(t: Throwable?) {
        onError(t)
    }

    private fun onError(t: Throwable?) {
        callback.invoke(null, t)
    }
}
