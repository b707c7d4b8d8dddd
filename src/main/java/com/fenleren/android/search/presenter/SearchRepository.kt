/*
 * Callback-based data for search: each fetch answers through a callback whose last argument is the
 * error, and selectDocument reports nothing back.
 */
package com.fenleren.android.search.presenter

import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.search.SearchResult

/**
 * The search screen's data: each load reports a result or an error through its callback.
 */
interface SearchRepository {
    /**
     * The type list is passed along so the view can name each result's type and tell exercises
     * apart.
     */
    fun searchDocuments(query: String, callback: (result: SearchResult?, docType: List<DocumentType>?, r: Throwable?) -> Unit)
    fun fetchLastSearch(callback: (lastDocuments: List<DocumentDetails>?, list: List<DocumentType>?, r: Throwable?) -> Unit)
    fun fetchExerciseFlag(callback: (isPremium: Boolean?, r: Throwable?) -> Unit)
    fun fetchUnlockedIds(callback: (unlockedIds: List<Long>?, r: Throwable?) -> Unit)
    fun selectDocument(id: Long)
    fun fetchCount(callback: (count: Int?, r: Throwable?) -> Unit)
}
