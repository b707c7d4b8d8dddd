/*
 * Hands any RxJava error to the callback, passing null where a DocumentDetails result would go and
 * the throwable second.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.document.DocumentDetails
import io.reactivex.functions.Consumer

internal class ErrorConsumerE(val callback: (DocumentDetails?, Throwable?) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleError(t)
    }

    private fun handleError(e: Throwable) {
        callback(null, e)
    }
}
