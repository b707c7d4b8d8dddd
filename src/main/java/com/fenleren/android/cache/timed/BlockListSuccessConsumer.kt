/*
 * Adapts an RxJava success signal to a two-argument callback: the received block list, which may
 * be null, goes first and the error slot gets null.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.api.document.DocumentBlockApi
import io.reactivex.functions.Consumer

internal class BlockListSuccessConsumer(private val callback: (List<DocumentBlockApi>?, Throwable?) -> Unit): Consumer<List<DocumentBlockApi>?> {

    override fun accept(children: List<DocumentBlockApi>?) {
        onSuccess(children)
    }

    private fun onSuccess(children: List<DocumentBlockApi>?) {
        callback.invoke(children, null)
    }

}
