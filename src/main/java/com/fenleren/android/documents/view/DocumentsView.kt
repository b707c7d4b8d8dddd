/*
 * Screen operations driven by the presenter: navigation count, category and evaluation lists,
 * error notice and empty marking.
 */
package com.fenleren.android.documents.view

import com.fenleren.android.document2.DocumentCategory

interface DocumentsView {

    fun showNavigationIndex(count: Int)
    fun showCategories(categories:List<DocumentCategory>)
    fun showEvaluations(evaluations:List<DocumentCategory>)
    fun showError()
    fun markEmpty()
}
