/*
 * Wires up credential creation: a presenter view built on the executor from getExecutor, and an
 * action chain of presenter, repository and interactor wrapped in an async proxy on
 * getExecutorService.
 */
package com.fenleren.createcredential

import com.decorator.view.PresenterView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.utils.ExecutorProvider
import com.fenleren.createcredential.action.CreateCredentialAction
import com.fenleren.createcredential.action.CreateCredentialInteractor
import com.fenleren.createcredential.presenter.CreateCredentialPresenterImpl
import com.fenleren.createcredential.repository.CredentialRepositoryImpl
import com.fenleren.createcredential.view.CreateCredentialsView

class CreateCredentialModule(
    private val executorFactory: ExecutorProvider,
    private val classService: SchoolApi
) {
    /**
     * Must stay declared before actions: property initializers run in order, and createActions
     * reads view.
     */
    val view: PresenterView<CreateCredentialsView> = createPresenterProvider()
    val actions: CreateCredentialAction = createActions()

    /**
     * Each call builds a new instance, separate from the one stored in view.
     */
    fun createPresenterProvider(): PresenterView<CreateCredentialsView> {
        return CreateCredentialPresenter(executorFactory.getExecutor())

    }

    private fun createActions(): CreateCredentialAction {
        val presenter = CreateCredentialPresenterImpl(view.asDecorated())
        val credentialRepository = CredentialRepositoryImpl(classService)
        val sourceInteractor = CreateCredentialInteractor(presenter, credentialRepository)
        // Callers of actions get this proxy, so interactor calls go through the executor service
        // rather than being made directly.
        return CreateCredentialAsyncProxy(executorFactory.getExecutorService(), sourceInteractor)
    }

}
