/*
 * Declares paged search by query, offset and limit, answered through a callback.
 */
package com.fenleren.android.search

interface SearchApi {

    fun search(query: String, offset: Int, limit: Int, callback: (SearchResult?, Throwable?) -> Unit)

}
