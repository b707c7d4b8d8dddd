/*
 * Builds the class screen's object graph in a fixed order. First it creates a view proxy on the
 * provider's executor. Then it creates the presenter: a ClassPresenterImpl that holds a
 * ClassViewImpl around the proxy's decorated view and a repository around the service, wrapped in
 * an ExecutorDispatcher on the executor service.
 */
package com.fenleren.async

import com.decorator.view.PresenterView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.utils.ExecutorProvider
import com.fenleren.classes.presenter.ClassPresenter
import com.fenleren.classes.presenter.ClassPresenterImpl
import com.fenleren.classes.repository.ClassRepositoryImpl
import com.fenleren.classes.screen.CoursesView2
import com.fenleren.classes.view.ClassViewImpl

class ClassComponent(
    private val executorFactory: ExecutorProvider,
    private val classService: SchoolApi
) {

    var view: PresenterView<CoursesView2> = createView()
        private set

    /**
     * Must stay below view. Property initializers run top to bottom, and createPresenter reads
     * view, so swapping the two would hand it an uninitialized field.
     */
    var presenter: ClassPresenter = createPresenter()
        private set

    fun createView(): PresenterView<CoursesView2> {
        return ListenerProxy(executorFactory.executor)
    }


    private fun createPresenter(): ClassPresenter {
        return ExecutorDispatcher(
            executorFactory.executorService,
            ClassPresenterImpl(
                ClassViewImpl(view.asDecorated()),
                ClassRepositoryImpl(classService)
            )
        )
    }
}
