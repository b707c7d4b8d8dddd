/*
 * Passes an RxJava error to a list callback as a null list plus the throwable.
 */
package com.fenleren.android.remote.lists

import io.reactivex.functions.Consumer

internal class ListErrorConsumer(private val callback: (List<Nothing>?, Throwable?) -> Unit): Consumer<Throwable> {

    override fun accept(t: Throwable) {
        onError(t)
    }

    private fun onError(t: Throwable) {
        callback(null, t)
    }

}
