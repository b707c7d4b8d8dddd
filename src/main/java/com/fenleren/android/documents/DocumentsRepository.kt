/*
 * Caches document types through CachedData. isValid emits the cached or fetched list one item at a
 * time, and readDocumentsList gathers the items back into a single list.
 */
package com.fenleren.android.documents

import com.fenleren.android.common.d.CachedData
import com.fenleren.android.network.ApiClient
import com.fenleren.android.document2.DocumentType
import io.reactivex.Observable
import io.reactivex.Single

object DocumentsRepository : CachedData<List<DocumentType>>() {
    fun isValid() = super.getOrFetch { ApiClient.createApi().getDocumentTypes() }.flatMapObservable { Observable.fromIterable(it) }

    fun readDocumentsList(): Single<List<DocumentType>> {
        return isValid().toList()
    }
}
