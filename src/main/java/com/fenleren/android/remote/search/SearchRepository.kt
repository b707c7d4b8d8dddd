/*
 * Runs a paged document search against the remote API with the stored token, and delivers either
 * the SearchResult or the error to one callback through the two search consumers.
 */
package com.fenleren.android.remote.search

import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import com.fenleren.android.search.SearchApi
import com.fenleren.android.search.SearchResult
import io.reactivex.schedulers.Schedulers

class SearchRepository : SearchApi {

    override fun search(searchQuery: String, page: Int, pageSize: Int, callback: (SearchResult?, Throwable?) -> Unit) {
        // The callback is invoked on the IO scheduler, not the main thread.
        ApiClient.createApi()
            .searchDocuments(TokenStorage.instance.getToken(), searchQuery, page, pageSize)
            .observeOn(Schedulers.io())
            .doOnSuccess(SearchSuccessConsumer(callback))
            .doOnError(SearchErrorConsumer(callback))
            .subscribe()
    }

}
