/*
 * Declares the operations for setting a subject context, loading progress and toggling favorites.
 */
package com.fenleren.android.documents.list

interface DocumentsContract {
    fun setContext(subjectId: Long, gradeId: Int, levelId: Int, termId: Int)
    fun loadLevel()
    fun toggleFavorite(id: Long)
}
