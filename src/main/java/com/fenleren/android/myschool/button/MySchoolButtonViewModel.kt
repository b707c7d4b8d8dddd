/*
 * Builds the button's two halves: a presenter view created from a plain executor, and a refresher
 * chain of presenter, repository and interactor run through an executor service. The presenter
 * writes to view.asDecorated(), so results fetched by the repository come back through the
 * interactor and presenter to the same view the UI observes.
 */
package com.fenleren.android.myschool.button

import android.content.res.Resources
import com.decorator.core.PresenterView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.CurriculumSource
import com.fenleren.android.myschool.button.domain.FenlerenClassInteractor
import com.fenleren.android.myschool.button.domain.FenlerenClassRefresher
import com.fenleren.android.myschool.button.presentation.MySchoolButtonDisplay
import com.fenleren.android.myschool.button.presentation.MySchoolButtonPresenter
import com.fenleren.android.myschool.button.data.MySchoolFenlerenClassRepository
import com.fenleren.android.utils.ExecutorProvider

class MySchoolButtonViewModel(
    private val resources: Resources,
    private val executorFactory: ExecutorProvider,
    private val profilesService: CurriculumSource,
    private val fenlerenClassService: SchoolApi
){

    val view : PresenterView<MySchoolButtonDisplay> = createState()
    /**
     * Must stay below view, because createRefresher reads view and Kotlin runs property
     * initializers in declaration order; placed first, it would see view still null.
     */
    val refresher: FenlerenClassRefresher = createRefresher()




    fun createState(): PresenterView<MySchoolButtonDisplay>  {
        return ButtonViewProxy(executorFactory.getExecutor() )
    }

    /**
     * The interactor is the only FenlerenClassRefresher built here, and it is passed on to
     * ButtonCallbackExecutor together with the executor service.
     */
    private fun createRefresher(): FenlerenClassRefresher {
        val view = view.asDecorated()
        val presenter = MySchoolButtonPresenter(resources, view)
        val repository = MySchoolFenlerenClassRepository(profilesService, fenlerenClassService)
        val interactor = FenlerenClassInteractor(repository, presenter)
        val executor = executorFactory.getExecutorService()

        return ButtonCallbackExecutor(executor, interactor)
    }



}
