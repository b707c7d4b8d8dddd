/*
 * Requests the search screen sends; SearchPresenter turns each into one repository call.
 */
package com.fenleren.android.search.presenter

/**
 * What the search screen asks for.
 */
interface SearchActions {
    fun search(query: String)
    fun loadLastSearch()
    fun loadUnlockedIds()
    fun loadExerciseFlag()
    fun loadCount()
    fun selectDocument(id: Long)
}
