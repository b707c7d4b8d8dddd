/*
 * Wires the search feature. The screen is wrapped in a DelegatingSyncListener built on the
 * provider's executor. A SearchPresenter is built over a SearchRepositoryImpl fed with all
 * injected services, and it is wrapped in an ExecutorSyncCallback on the executor service. The
 * fragment registers itself through view and issues commands through presenter.
 */
package com.fenleren.android.documentsearch

import com.decorator.view.PresenterView
import com.fenleren.android.counting.CountLoader
import com.fenleren.android.curriculum.CurriculumSource
import com.fenleren.android.document2.DocumentTypeRepository
import com.fenleren.android.document2.UnlockedDocumentsService
import com.fenleren.android.search.SearchApi
import com.fenleren.android.summary.ErrorObserver
import com.fenleren.android.search.presenter.SearchActions
import com.fenleren.android.search.presenter.SearchPresenter
import com.fenleren.android.search.presenter.SearchScreen
import com.fenleren.android.search2.SearchRepositoryImpl
import com.fenleren.android.search.view.SearchViewPresenter
import com.fenleren.android.utils.ExecutorProvider

class SearchModule (private val executorFactory: ExecutorProvider,
                    private val searchService: SearchApi,
                    private val profilesService: CurriculumSource,
                    private val documentTypesService: DocumentTypeRepository,
                    private val unlockDocumentService: UnlockedDocumentsService,
                    private val userService: ErrorObserver,
                    private val rubyService: CountLoader,
                    private val searchSharedPreferences: SearchPreferences) {

    val view: PresenterView<SearchScreen> = createDecoratedView()
    /**
     * Must stay below view: property initializers run in declaration order, and
     * createSearchPresenter reads view, which would not yet be set if the two lines were swapped.
     */
    val presenter: SearchActions = createSearchPresenter()

    @Suppress("UNCHECKED_CAST")
    fun createDecoratedView(): PresenterView<SearchScreen> {
        return DelegatingSyncListener(executorFactory.executor) as PresenterView<SearchScreen>
    }

    private fun createSearchPresenter(): SearchActions {
        return ExecutorSyncCallback(executorFactory.executorService,
                SearchPresenter(SearchRepositoryImpl(searchService, profilesService, documentTypesService, unlockDocumentService, userService, rubyService, searchSharedPreferences),
                        SearchViewPresenter(view.asDecorated())))
    }
}
