/*
 * Requests for the count and the chapter list; results come back through the presenter, never as
 * return values.
 */
package com.fenleren.chapternavigation.interactor

interface ChapterInteractor {
    fun loadCount()

    fun loadChapters(classId: Int,
                     groupId: Int,
                     segmentId: Int,
                     categoryId: Int,
                     userId: Long)

}
