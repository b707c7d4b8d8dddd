/*
 * Receives the rows SearchViewPresenter builds, each list a fresh MutableList<SearchItem>, and the
 * plain values it forwards unchanged, such as ids, flag and count.
 */
package com.fenleren.android.search.presenter

import com.fenleren.android.search.view.SearchItem

/**
 * What the search screen shows: results, the last searched documents, the empty and error states, and the
 * user's unlocked documents, exercise flag and remaining credits.
 */
interface SearchScreen {
    fun showSearchResults(results: MutableList<SearchItem>)
    fun showError()
    fun showNoResults()
    fun showLastSearch(resultSearchList: MutableList<SearchItem>)
    fun showUnlockedIds(listOfUnlockedDocument: List<Long>)
    fun showExerciseFlag(flag: Boolean)
    fun showCount(count: Int)
}
