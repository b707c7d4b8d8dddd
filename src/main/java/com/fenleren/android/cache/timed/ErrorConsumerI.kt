/*
 * Hands an RxJava error to the callback as a null School list paired with the throwable.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.classes.School
import io.reactivex.functions.Consumer

internal class ErrorConsumerI(val callback: (List<School>?, Throwable?) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleError(t)
    }

    private fun handleError(e: Throwable) {
        callback(null, e)
    }
}
