/*
 * Forwards each presenter callback unchanged to the DocumentsView it was built with, so results
 * reach the screen with no filtering and no state held here.
 */
package com.fenleren.android.documents.presenter

import com.fenleren.android.document2.DocumentCategory
import com.fenleren.android.documents.view.DocumentsView

internal class DocumentsPresenterImpl(private val view: DocumentsView):
    DocumentsPresenter {

    override fun onError() {
        view.showError()
    }

    override fun onEmpty() {
        // Only flags emptiness on the view; nothing is drawn at this point.
        view.markEmpty()
    }

    override fun onCategories(categories: List<DocumentCategory>) {
        view.showCategories(categories)
    }

    override fun onEvaluations(evaluations: List<DocumentCategory>) {
        view.showEvaluations(evaluations)
    }

    override fun onNavigationIndex(index: Int) {
        view.showNavigationIndex(index)
    }
}
