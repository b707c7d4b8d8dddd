/*
 * Wires up the documents list screen. A view dispatcher is built on one executor. The presenter is
 * a chain: DocumentCallbackExecutor runs DocumentsListPresenter, the interactor imported under
 * that alias, on an executor service. That interactor drives DocumentsPresenterImpl over the
 * decorated view and DocumentsRepositoryImpl over the school API.
 */
package com.fenleren.android.documents

import com.decorator.view.PresenterView
import com.fenleren.android.documents.list.DocumentsContract
import com.fenleren.android.documents.list.DocumentsInteractor as DocumentsListPresenter
import com.fenleren.android.documents.presenter.DocumentsPresenterImpl
import com.fenleren.android.documents.repository.DocumentsRepositoryImpl
import com.fenleren.android.documents.view.DocumentsView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.utils.ExecutorProvider

class DocumentsModule(
        private val executorFactory: ExecutorProvider
        , private val classService: SchoolApi
) {
    val view: PresenterView<DocumentsView> = createView()
    /**
     * Must be declared after view, because createPresenter reads view during initialization.
     */
    val presenter: DocumentsContract = createPresenter()

    @Suppress("UNCHECKED_CAST")
    fun createView(): PresenterView<DocumentsView> =
            DocumentViewDispatcher(
                executorFactory.getExecutor()
            ) as PresenterView<DocumentsView>

    private fun createPresenter(): DocumentsContract =
            DocumentCallbackExecutor(
                executorFactory.getExecutorService(),
                DocumentsListPresenter(
                    DocumentsPresenterImpl(view.asDecorated()),
                    DocumentsRepositoryImpl(classService)
                )
            )
}
