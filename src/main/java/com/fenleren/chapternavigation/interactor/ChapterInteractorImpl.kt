/*
 * Turns repository callbacks into presenter calls. Loading chapters is two chained fetches:
 * categories must arrive error-free and non-empty before items are fetched for the user.
 */
package com.fenleren.chapternavigation.interactor

import com.fenleren.android.category.model.Category
import com.fenleren.chapternavigation.presentation.ChapterPresenter
import com.fenleren.chapternavigation.repository.ChapterRepository

class ChapterInteractorImpl(private val presenter: ChapterPresenter,
                            private val repository: ChapterRepository) : ChapterInteractor {

    override fun loadCount() {
        // An error goes to showError and nothing else. Because showError returns Unit, which is
        // non-null, the elvis branch does not also run showCount.
        repository.fetchCount{ count, error ->
            error
                    ?.let{presenter.showError()}
                    ?: presenter.showCount(count)
        }
    }

    override fun loadChapters(classId: Int,
                              groupId: Int,
                              segmentId: Int,
                              categoryId: Int,
                              userId: Long) {
        // A null list, an error, or an empty list all end in showError. For example, an empty list
        // with no error still shows the error, and item fetching is skipped.
        repository.fetchCategories(classId, groupId, segmentId, categoryId){ categories, error ->
            categories
                    ?.takeIf { error == null && !it.isEmpty() }
                    ?.let { loadItems(it, userId) }
                    ?: presenter.showError()
        }
    }

    /**
     * The item fetch's error is discarded, so chapters are still shown, with items possibly null.
     */
    fun loadItems(categories: List<Category>, userId: Long) {
        repository.fetchItems(userId){ items, _ ->
            presenter.showChapters(categories, items)
        }
    }

}
