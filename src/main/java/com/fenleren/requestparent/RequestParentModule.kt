/*
 * Builds the request-parent feature from an executor provider and the SchoolApi service. A
 * presenter view provider is made on the plain executor, and a presenter is wrapped around its
 * decorated view. A repository is made on the service, and an interactor joins the presenter and
 * repository. The activity uses only view and interactor, with the interactor wrapped in
 * RequestParentAsyncProxy on the executor service.
 */
package com.fenleren.requestparent

import com.decorator.view.PresenterView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.utils.ExecutorProvider
import com.fenleren.requestparent.interactor.RequestParentInteractorImpl
import com.fenleren.requestparent.interactor.RequestParentListener
import com.fenleren.requestparent.presenter.RequestParentPresenterImpl
import com.fenleren.requestparent.repository.RequestParentRepositoryImpl
import com.fenleren.requestparent.view.RequestParentView

class RequestParentModule (private val executorFactory: ExecutorProvider, private val classService: SchoolApi) {

    fun createViewProvider(): PresenterView<RequestParentView> {
        return RequestParentPresenter(executorFactory.getExecutor())
    }

    /**
     * This must stay declared above interactor, because Kotlin runs property initializers in order
     * and createInteractor reads view.
     */
    val view = createViewProvider()

    private fun createInteractor(): RequestParentListener {
        val view = view.asDecorated()

        val presenter = RequestParentPresenterImpl(view)
        val repository = RequestParentRepositoryImpl(classService)

        val interactor = RequestParentInteractorImpl(presenter, repository)
        val executor = executorFactory.getExecutorService()
        return RequestParentAsyncProxy(executor, interactor)
    }

    val interactor = createInteractor()

}
