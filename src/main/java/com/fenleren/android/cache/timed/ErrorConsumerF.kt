/*
 * Reports a failure as a null Level list plus the throwable, so the callback sees the error case.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.curriculum.model2.Level
import io.reactivex.functions.Consumer

internal class ErrorConsumerF(val callback: (List<Level>?, Throwable?) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleError(t)
    }

    private fun handleError(e: Throwable) {
        callback(null, e)
    }
}
