package com.fenleren.android.cache.timed

import com.fenleren.android.classes.FenlerenClassWrapper
import io.reactivex.functions.Consumer

/**
 * Reports a failed FenlerenClassWrapper request as a null wrapper plus the throwable.
 */
internal class ErrorConsumerC(val callback: (FenlerenClassWrapper?, Throwable?) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleError(t)
    }

    private fun handleError(e: Throwable) {
        callback(null, e)
    }
}
