/*
 * Builds the object graph for the first sign-up screen. A SignupPresenter on the main executor is
 * the view provider, and SignupPresenterImpl talks to its decorated view. The level repository
 * uses the school API, and SignupController joins the presenter and the repository. The controller
 * is exposed only through SignupLoginAsyncProxy, built on the executor service and typed as
 * FacebookSignupController.
 */
package com.fenleren.signup

import com.decorator.view.PresenterView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.utils.ExecutorProvider
import com.fenleren.signup.interactor.FacebookSignupController
import com.fenleren.signup.interactor.SignupController
import com.fenleren.signup.presenter.SignupPresenterImpl
import com.fenleren.signup.data.LevelRepositoryImpl
import com.fenleren.signup.view.SignupView

class SignupModule(private val executorFactory: ExecutorProvider, private val classService: SchoolApi) {

    var view: PresenterView<SignupView> = createViewProvider()
        private set

    /**
     * Declared after view because createInteractor reads view.asDecorated(). Swapping the two declarations
     * would make it read an uninitialised field.
     */
    var interactorProvider: FacebookSignupController = createInteractor()
        private set

    fun createViewProvider(): PresenterView<SignupView> {
        // Calling this again makes a fresh provider that the presenter held by interactorProvider
        // does not use.
        return SignupPresenter(executorFactory.executor)
    }

    private fun createInteractor(): FacebookSignupController {
        val presenter: SignupPresenterImpl = SignupPresenterImpl(view.asDecorated())
        val levelRepositoryImpl = LevelRepositoryImpl(classService)
        val signupController = SignupController(presenter, levelRepositoryImpl)
        // Callers hold this proxy, so every controller call passes through the wrapper built on
        // executorService.
        return SignupLoginAsyncProxy(executorFactory.executorService, signupController)
    }
}
