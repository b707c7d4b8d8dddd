/*
 * Passes each emitted ClassUserWrapper to the callback as the result, with null in the error
 * position to mark success.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.classes.ClassUserWrapper
import io.reactivex.functions.Consumer

internal class LhcItemConsumer(val callback: (ClassUserWrapper?, Throwable?) -> Unit) : Consumer<ClassUserWrapper> {
    override fun accept(t: ClassUserWrapper) {
        handleResult(t)
    }

    private fun handleResult(wrapper: ClassUserWrapper?) {
        callback(wrapper, null)
    }
}
