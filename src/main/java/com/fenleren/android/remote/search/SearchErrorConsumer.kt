/*
 * Forwards a search failure to the callback as a null result plus the throwable, which is declared
 * nullable here and passed on as it is.
 */
package com.fenleren.android.remote.search

import com.fenleren.android.search.SearchResult
import io.reactivex.functions.Consumer

internal class SearchErrorConsumer(private val callback: (SearchResult?, Throwable?) -> Unit) : Consumer<Throwable?> {

    override fun accept(throwable: Throwable?) {
        onError(throwable)
    }

    private fun onError(throwable: Throwable?) {
        callback.invoke(null, throwable)
    }

}
