/*
 * Callback-based data source: each fetch reports a value and a nullable error through its result
 * lambda instead of returning them.
 */
package com.fenleren.chapternavigation.repository

import com.fenleren.android.category.model.Category
import com.fenleren.android.category.model.CategoryProgresses

interface ChapterRepository {
    /**
     * The count is a non-null Int, so implementations must pass some value even when the call
     * fails.
     */
    fun fetchCount(result: (count: Int, error: Throwable?) -> Unit)
    fun fetchCategories(classId: Int,
                      groupId: Int,
                      segmentId: Int,
                      categoryId: Int,
                      result: (categories: List<Category>?, error: Throwable?) -> Unit)
    fun fetchItems(userId: Long, result: (categoryProgresses: List<CategoryProgresses>?, error: Throwable?) -> Unit)
}
