/*
 * Adapts a Kotlin callback to an RxJava Action that invokes it with null.
 */
package com.fenleren.android.cache.timed

import io.reactivex.functions.Action

internal class ActionCallback(val callback: (Nothing?) -> Unit) : Action {
    override fun run() {
        callback(null)
    }
}
