/*
 * Reports a failed stream to the callback as a null ClassUserWrapper paired with the throwable
 * that ended it.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.classes.ClassUserWrapper
import io.reactivex.functions.Consumer

internal class ErrorConsumerD(val callback: (ClassUserWrapper?, Throwable?) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleError(t)
    }

    private fun handleError(e: Throwable) {
        callback(null, e)
    }
}
