/*
 * Reports a failed AccountLinks stream as a null result plus the throwable to the two-argument
 * callback.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.account2.AccountLinks
import io.reactivex.functions.Consumer

internal class ErrorConsumerH(val callback: (AccountLinks?, Throwable?) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleError(t)
    }

    private fun handleError(e: Throwable) {
        callback(null, e)
    }
}
