/*
 * On completion, invokes the callback with null, signalling that no error occurred.
 */
package com.fenleren.android.cache.timed

import io.reactivex.functions.Action

internal class CompletionCallbackAction(
    private val callback: (Throwable?) -> Unit
) : Action {

    override fun run() {
        callback(null)
    }
}
