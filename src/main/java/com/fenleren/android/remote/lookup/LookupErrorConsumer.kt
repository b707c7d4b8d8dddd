/*
 * Reports a failed level lookup to the callback as a null level and the throwable, keeping the
 * callback's result-or-error shape.
 */
package com.fenleren.android.remote.lookup

import com.fenleren.android.curriculum.model2.Level
import io.reactivex.functions.Consumer

internal class LookupErrorConsumer(private val callback: (Level?, Throwable?) -> Unit) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        onError(t)
    }

    private fun onError(t: Throwable) {
        callback(null, t)
    }
}
