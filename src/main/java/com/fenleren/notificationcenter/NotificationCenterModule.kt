/*
 * Builds the notification center's objects and keeps two of them for the activity: a view provider
 * made from the executor, and an interactor that reaches the screen through the provider's
 * decorated view. The interactor wraps a presenter and a SchoolApi repository, and all of it sits
 * behind NotificationCenterAsyncProxy.
 */
package com.fenleren.notificationcenter

import com.decorator.view.PresenterView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.utils.ExecutorProvider
import com.fenleren.notificationcenter.presenter.NotificationPresenterImpl
import com.fenleren.notificationcenter.repository.NotificationRepositoryImpl
import com.fenleren.notificationcenter.contract.NotificationCenterListener
import com.fenleren.notificationcenter.contract.NotificationInteractorImpl
import com.fenleren.notificationcenter.view.NotificationCenterView

class NotificationCenterModule (private val executorFactory: ExecutorProvider,
                                private val classService: SchoolApi) {
    val viewProvider: PresenterView<NotificationCenterView> = createViewProvider()
    /**
     * Must stay below viewProvider: property initializers run in order, and createInteractor reads
     * viewProvider, which would still be null if this came first.
     */
    val interactor = createInteractor()


    fun createViewProvider(): PresenterView<NotificationCenterView> = NotificationCenterPresenter(executorFactory.executor)

    private fun createInteractor(): NotificationCenterListener {
        val view = viewProvider.asDecorated()
        val presenter = NotificationPresenterImpl(view)
        val repository = NotificationRepositoryImpl(classService)
        val interactor = NotificationInteractorImpl(presenter, repository)
        // Interactor calls are dispatched on the provided executor
        return NotificationCenterAsyncProxy(
            executorFactory.getExecutorService(), interactor)
    }

}
