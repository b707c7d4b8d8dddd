/*
 * Adapts SchoolApi callbacks to the repository contract, so that an error always comes with a zero
 * count or a null list. On success, values pass through as given.
 */
package com.fenleren.chapternavigation.repository

import com.fenleren.android.category.model.Category
import com.fenleren.android.category.model.CategoryProgresses
import com.fenleren.android.classes.SchoolApi

class ChapterRepositoryImpl(private val service: SchoolApi): ChapterRepository {

    override fun fetchCount(result: (count: Int, error: Throwable?) -> Unit) {
        service.fetchUnreadCount{ count, error ->
            // falls back to 0 when the call failed or returned no count
            if(error != null || count == null)
                // The error can still be null here: a null count with no error gives result(0,
                // null), which the interactor shows as count 0.
                result(0, error)
            else
                result(count, null)
        }
    }
    override fun fetchCategories(classId: Int,
                                 groupId: Int,
                                 segmentId: Int,
                                 categoryId: Int,
                                 result: (categories: List<Category>?, error: Throwable?) -> Unit) {
        // When an error is set, the categories are dropped and callers get (null, error);
        // otherwise the categories pass on, even if null.
        service.fetchChapters(classId, groupId, segmentId, categoryId){ categories, error ->
            error
                    ?.let{result(null, error)}
                    ?: result(categories, null)
        }
    }
    override fun fetchItems(userId: Long, result: (categoryProgresses: List<CategoryProgresses>?, error: Throwable?) -> Unit) {
        // Same mapping for the user's steps; a null list with no error reaches the caller as
        // (null, null).
        service.fetchSteps(userId){ items, error ->
            error
                    ?.let{result(null, error)}
                    ?: result(items, null)
        }
    }
}
