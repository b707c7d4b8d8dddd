/*
 * Passes a completed SearchResult to the callback with a null error; SearchRepository.search
 * attaches it as the success step of its request.
 */
package com.fenleren.android.remote.search

import com.fenleren.android.search.SearchResult
import io.reactivex.functions.Consumer

internal class SearchSuccessConsumer(private val callback: (SearchResult?, Throwable?) -> Unit) : Consumer<SearchResult> {

    override fun accept(searchResult: SearchResult) {
        onSuccess(searchResult)
    }

    private fun onSuccess(searchResult: SearchResult) {
        callback.invoke(searchResult, null)
    }

}
