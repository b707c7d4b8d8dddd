package com.fenleren.android.search.view

import com.fenleren.android.document.DocumentDetails

/**
 * One row of the search screen: a document, its type's name, and whether it opens as an exercise.
 */
data class SearchItem(
    val id: Long,
    val title: String,
    val documentType: String,
    val isAnExercise: Boolean,
    val documentDetails: DocumentDetails
)
