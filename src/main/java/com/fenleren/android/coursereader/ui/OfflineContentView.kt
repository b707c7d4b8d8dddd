/*
 * Display contract for the offline content screen: block list, document details, loading and
 * progress indicators, and the empty state.
 */
package com.fenleren.android.coursereader.ui

import com.fenleren.android.api.document.DocumentBlockApi
import com.fenleren.android.document.DocumentDetails

interface OfflineContentView {
    fun showBlocks(blocks: List<DocumentBlockApi>)
    fun showDocument(document: DocumentDetails)
    fun setLoading(loading: Boolean)
    fun showProgress()
    fun hideProgress()
    fun showEmptyState()
}
