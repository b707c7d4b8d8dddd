package com.fenleren.android.cache.timed

import com.fenleren.android.classes.FenlerenClassWrapper
import io.reactivex.functions.Consumer

/**
 * Forwards the emitted FenlerenClassWrapper to the callback with a null error, so callers see
 * success.
 */
internal class LhcResultConsumer(val callback: (FenlerenClassWrapper?, Throwable?) -> Unit) : Consumer<FenlerenClassWrapper> {
    override fun accept(t: FenlerenClassWrapper) {
        handleResult(t)
    }

    private fun handleResult(wrapper: FenlerenClassWrapper?) {
        callback(wrapper, null)
    }
}
