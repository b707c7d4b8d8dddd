/*
 * Wires the chapter navigation feature: a presenter view built on the provider's executor, then a
 * presenter, repository and interactor chained around that view, with the interactor wrapped so
 * its calls go to the executor service. The view property must be declared before the interactor,
 * because createInteractor reads it during construction.
 */
package com.fenleren.chapternavigation

import com.decorator.view.PresenterView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.utils.ExecutorProvider
import com.fenleren.chapternavigation.adapter.ChapterListView
import com.fenleren.chapternavigation.interactor.ChapterInteractor
import com.fenleren.chapternavigation.interactor.ChapterInteractorImpl
import com.fenleren.chapternavigation.presentation.ChapterPresenterImpl
import com.fenleren.chapternavigation.repository.ChapterRepositoryImpl

class ChapterNavigationComponent(private val executorFactory: ExecutorProvider, private val classService: SchoolApi) {
    val view = this.createView()
    val interactor: ChapterInteractor = this.createInteractor()

    /**
     * The cast is not checked at runtime because of type erasure. Each call builds a new instance,
     * separate from the view property.
     */
    @Suppress("UNCHECKED_CAST")
    fun createView(): PresenterView<ChapterListView> =
            NavigationPresenter(executorFactory.executor) as PresenterView<ChapterListView>

    private fun createInteractor(): ChapterInteractor {
        val presenter = ChapterPresenterImpl(view.asDecorated())
        val repository = ChapterRepositoryImpl(classService)
        val interactor = ChapterInteractorImpl(presenter, repository)

        // interactor calls are handed to the executor service
        return ExecutorCallbackDispatcher(executorFactory.executorService, interactor)
    }
}
