/*
 * On completion, reports true with a null error to the two-argument callback.
 */
package com.fenleren.android.cache.timed

import io.reactivex.functions.Action

internal class TrueCompletionAction(
    private val callback: (Boolean?, Throwable?) -> Unit
) : Action {

    override fun run() {
        callback(true, null)
    }
}
