/*
 * Callbacks that a data source invokes with its results: the navigation index, the category and
 * evaluation lists, the empty state, or a failure.
 */
package com.fenleren.android.documents.presenter

import com.fenleren.android.document2.DocumentCategory

internal interface DocumentsPresenter {

    fun onNavigationIndex(index: Int)
    fun onCategories(categories: List<DocumentCategory>)
    fun onEvaluations(evaluations: List<DocumentCategory>)
    fun onEmpty()
    fun onError()
}
