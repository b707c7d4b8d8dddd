/*
 * Outputs of the interactor: an error, a count, or categories with an optional progress list.
 */
package com.fenleren.chapternavigation.presentation

import com.fenleren.android.category.model.Category
import com.fenleren.android.category.model.CategoryProgresses

interface ChapterPresenter {
    fun showError()
    fun showCount(count: Int)
    fun showChapters(categories: List<Category>, items: List<CategoryProgresses>?)
}
