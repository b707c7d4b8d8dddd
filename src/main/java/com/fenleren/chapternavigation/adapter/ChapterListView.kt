/*
 * Screen contract for showing a category tree with its per-category progress list, a progress
 * value, and retry handling.
 */
package com.fenleren.chapternavigation.adapter

import com.fenleren.android.category.model.CategoryProgresses
import com.fenleren.android.category.model.CategoryTree

interface ChapterListView{

    fun showChapters(categoryTree: CategoryTree?, list: List<CategoryProgresses>?)

    fun setProgress(progress: Int)
    fun bindRetryListener()
}
