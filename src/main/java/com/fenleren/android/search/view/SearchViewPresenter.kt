/*
 * Sits between SearchPresenter and SearchScreen: both document lists go through toItems, and every
 * other call passes straight to the screen.
 */
package com.fenleren.android.search.view

import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.search.presenter.SearchScreen

/**
 * Turns documents into search rows for the screen: each row is named by its document type, and a document whose
 * type is not read-only is an exercise.
 */
class SearchViewPresenter(private val screen: SearchScreen) {

    fun showSearchResults(documents: List<DocumentDetails>, documentTypes: List<DocumentType>?) {
        screen.showSearchResults(toItems(documents, documentTypes))
    }

    fun showLastSearch(documents: List<DocumentDetails>, documentTypes: List<DocumentType>?) {
        screen.showLastSearch(toItems(documents, documentTypes))
    }

    fun showError() = screen.showError()

    fun showNoResults() = screen.showNoResults()

    fun showUnlockedIds(unlockedIds: List<Long>) = screen.showUnlockedIds(unlockedIds)

    fun showExerciseFlag(flag: Boolean) = screen.showExerciseFlag(flag)

    fun showCount(count: Int) = screen.showCount(count)

    /**
     * Looks up each document's type by documentTypeId in the given list; a null list or no match
     * gives an empty type name and no exercise.
     */
    private fun toItems(documents: List<DocumentDetails>, documentTypes: List<DocumentType>?): MutableList<SearchItem> =
        documents.map { document ->
            val type = documentTypes?.find { it.id == document.documentTypeId }
            // type?.readonly == false holds only for a found type marked not read-only: type 3
            // {name "Quiz", readonly false} gives ("Quiz", true), while readonly true gives
            // ("Quiz", false).
            SearchItem(document.id, document.name, type?.name.orEmpty(), type?.readonly == false, document)
        }.toMutableList()
}
