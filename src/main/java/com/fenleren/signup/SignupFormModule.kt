/*
 * Builds the object graph for the sign-up form step. The view provider wraps the main executor,
 * and the step presenter talks to that provider's decorated view. The repository uses the school
 * API, and the request processor joins the presenter and the repository. Callers only see the
 * processor through an async proxy built on the executor service. view must be set before
 * interactor because createInteractor reads it.
 */
package com.fenleren.signup

import com.decorator.view.PresenterView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.utils.ExecutorProvider
import com.fenleren.signup.interactor.SignupRequestListener
import com.fenleren.signup.interactor.SignupRequestProcessor
import com.fenleren.signup.presenter.SignupStepPresenterImpl
import com.fenleren.signup.data.SignupRepositoryImpl
import com.fenleren.signup.view.SignupStepView

class SignupFormModule(private val executorFactory: ExecutorProvider, private val classService: SchoolApi) {

    var view: PresenterView<SignupStepView> = createViewProvider()
        private set

    var interactor: SignupRequestListener = createInteractor()
        private set

    fun createViewProvider(): PresenterView<SignupStepView> {
        // Each call builds a new provider. Only the one stored in view is linked to the
        // interactor's presenter.
        return SignupStepPresenter(executorFactory.executor)
    }

    private fun createInteractor(): SignupRequestListener {
        // The presenter gets view.asDecorated() from the provider, and the activity attaches itself to that
        // same provider in initModule.
        val presenter: SignupStepPresenterImpl = SignupStepPresenterImpl(view.asDecorated())
        val signupRepository = SignupRepositoryImpl(classService)
        val interactor = SignupRequestProcessor(presenter, signupRepository)
        // Callers receive the proxy, not the processor, so every submitSignup call goes through
        // the wrapper built on executorService.
        return SignupResultAsyncProxy(executorFactory.executorService, interactor)
    }
}
