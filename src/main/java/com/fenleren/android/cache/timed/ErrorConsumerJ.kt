/*
 * Reports a failure as a null ManagedSubscriptions plus the throwable; accept takes a nullable
 * Throwable, so a null is passed on unchanged.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.subscription2.ManagedSubscriptions
import io.reactivex.functions.Consumer

internal class ErrorConsumerJ(val callback: (ManagedSubscriptions?, Throwable?) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        handleError(t)
    }

    private fun handleError(e: Throwable?) {
        callback(null, e)
    }
}
