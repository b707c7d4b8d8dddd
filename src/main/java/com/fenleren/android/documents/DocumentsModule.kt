package com.fenleren.android.documents

import com.b.a.a_2
import com.fenleren.android.documents.list.DocumentsContract
import com.fenleren.android.documents.list.DocumentsListPresenter
import com.fenleren.android.documents.presenter.DocumentsPresenterImpl
import com.fenleren.android.documents.repository.DocumentsRepositoryImpl
import com.fenleren.android.documents.view.DocumentsView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.utils.ExecutorProvider

class DocumentsModule(
        private val executorFactory: ExecutorProvider
        , private val classService: SchoolApi
) {
    /**
     * Declared before presenter because initialisers run in order and createPresenter reads view.
     */
    val view: a_2<DocumentsView> = createView()
    val presenter: DocumentsContract = createPresenter()

    fun createView(): a_2<DocumentsView> =
            DocumentViewDispatcher(
                executorFactory.getExecutor()
            )

    /**
     * Callbacks from the list presenter run through the executor service, and the presenter is
     * built around view.e().
     */
    private fun createPresenter(): DocumentsContract =
            DocumentCallbackExecutor(
                executorFactory.getExecutorService(),
                DocumentsListPresenter(
                    DocumentsPresenterImpl(view.e()),
                    DocumentsRepositoryImpl(classService)
                )
            )
}
