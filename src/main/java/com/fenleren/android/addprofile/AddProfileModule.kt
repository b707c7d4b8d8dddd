/*
 * Wires the add-profile feature: it builds a view provider, then a use case whose presenter talks
 * to the decorated view and whose repository calls the school API, and hands that use case to
 * ExecutorListener along with the executor service.
 */
package com.fenleren.android.addprofile

import com.decorator.core.PresenterView
import com.fenleren.android.addprofile.presenter.AddProfilePresenterImpl
import com.fenleren.android.addprofile.repository.ProfileRepositoryImpl
import com.fenleren.android.addprofile.usecase.AddProfileUseCase
import com.fenleren.android.addprofile.usecase.AddProfileUseCaseImpl
import com.fenleren.android.addprofile.view.AddProfileView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.utils.ExecutorProvider

class AddProfileModule(private val executorFactory: ExecutorProvider,
                       private val classService: SchoolApi) {

    /**
     * This must stay above useCase, because Kotlin runs property initializers top to bottom and
     * createUseCase reads viewProvider. Moving it below would leave viewProvider null during that
     * call.
     */
    val viewProvider: PresenterView<AddProfileView> = createViewProvider()
    val useCase: AddProfileUseCase = createUseCase()

    private fun createUseCase(): AddProfileUseCase {
        // The cast assumes the decorated object also implements AddProfileView; if it does not, a
        // ClassCastException is thrown while the module is being constructed.
        val view = viewProvider.asDecorated() as AddProfileView
        val presenter = AddProfilePresenterImpl(view)
        val mediator = ProfileRepositoryImpl(classService)
        val addClass = AddProfileUseCaseImpl(presenter, mediator)
        return ExecutorListener(executorFactory.executorService, addClass)
    }

    fun createViewProvider(): PresenterView<AddProfileView> = AddProfilePresenter(executorFactory.executor)
}
