/*
 * Turns an RxJava error into a callback call with a null DocumentDetails list and the throwable as
 * the second argument.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.document.DocumentDetails
import io.reactivex.functions.Consumer

internal class ErrorConsumerB(val callback: (List<DocumentDetails>?, Throwable?) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleError(t)
    }

    private fun handleError(e: Throwable) {
        callback(null, e)
    }
}
