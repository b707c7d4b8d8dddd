/*
 * Forwards interactor results to the list view, building a CategoryTree from the flat category
 * list before chapters are shown.
 */
package com.fenleren.chapternavigation.presentation

import com.fenleren.android.category.model.Category
import com.fenleren.android.category.model.CategoryProgresses
import com.fenleren.android.category.model.CategoryTree
import com.fenleren.chapternavigation.adapter.ChapterListView

class ChapterPresenterImpl(private val view: ChapterListView) : ChapterPresenter {

    override fun showError() {
        // An error only binds a retry listener on the view.
        view.bindRetryListener()
    }

    override fun showCount(count: Int) {
        // The count reaches setProgress unchanged, so a failed fetch shows 0.
        view.setProgress(count)
    }

    override fun showChapters(categories: List<Category>, items: List<CategoryProgresses>?) {
        val tree = CategoryTree(categories)
        view.showChapters(tree, items)
    }
}
