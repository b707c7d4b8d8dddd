/*
 * Forwards each search request to SearchRepository and, in the callback, picks which
 * SearchViewPresenter method shows the outcome. For search and last search an error wins over any
 * data. The unlocked ids, count and exercise flag ignore the error argument and show only what
 * arrived.
 */
package com.fenleren.android.search.presenter

import com.fenleren.android.search.view.SearchViewPresenter

/**
 * Runs the search screen's requests against the repository and hands each outcome to the view.
 */
class SearchPresenter(private val repository: SearchRepository, private val view: SearchViewPresenter) : SearchActions {

    override fun search(query: String) {
        repository.searchDocuments(query) { result, documentTypes, error ->
            when {
                error != null -> view.showError()
                // A null result and an empty result list both end as showNoResults, for example
                // results = [] with no error.
                result == null || result.results.isEmpty() -> view.showNoResults()
                else -> view.showSearchResults(result.results, documentTypes)
            }
        }
    }

    override fun loadLastSearch() {
        repository.fetchLastSearch { lastDocuments, documentTypes, error ->
            if (error != null) view.showError() else view.showLastSearch(lastDocuments.orEmpty(), documentTypes)
        }
    }

    override fun loadUnlockedIds() {
        repository.fetchUnlockedIds { unlockedIds, _ -> unlockedIds?.let { view.showUnlockedIds(it) } }
    }

    override fun loadExerciseFlag() {
        // A null flag shows as false.
        repository.fetchExerciseFlag { isPremium, _ -> view.showExerciseFlag(isPremium == true) }
    }

    override fun loadCount() {
        repository.fetchCount { count, _ -> count?.let { view.showCount(it) } }
    }

    override fun selectDocument(id: Long) {
        repository.selectDocument(id)
    }
}
