/*
 * Wires the create, new year, edit and list features around one StudentProfileRepository that all
 * four share. For each feature, a view wrapper bound to the provider's executor is built first,
 * and its decorated form is handed to a presenter or listener. That object goes into an interactor
 * together with the repository, and the interactor is wrapped in a listener that runs on the
 * provider's executorService. The views must exist before the presenters are built, and the
 * declaration order ensures this.
 */
package com.fenleren.studentprofile

import com.viewdecorator.core.PresenterView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.utils.ExecutorProvider
import com.fenleren.studentprofile.create.CreateProfileInteractor
import com.fenleren.studentprofile.create.CreateProfileInteractorImpl
import com.fenleren.studentprofile.create.CreateProfilePresenter
import com.fenleren.studentprofile.create.CreateProfileView
import com.fenleren.studentprofile.edit.EditProfileInteractor
import com.fenleren.studentprofile.edit.EditStudentProfilePresenter
import com.fenleren.studentprofile.edit.EditStudentProfileView
import com.fenleren.studentprofile.edit.EditStudentProfileViewForwarder
import com.fenleren.studentprofile.list.SchoolingListInteractor
import com.fenleren.studentprofile.list.SchoolingListInteractorImpl
import com.fenleren.studentprofile.list.SchoolingListPresenter
import com.fenleren.studentprofile.list.SchoolingListPresenterImpl
import com.fenleren.studentprofile.list.SchoolingListView
import com.fenleren.studentprofile.newyear.NewYearCallback
import com.fenleren.studentprofile.newyear.NewYearInteractorImpl
import com.fenleren.studentprofile.newyear.NewYearPresenter
import com.fenleren.studentprofile.newyear.NewYearPresenterImpl
import com.fenleren.studentprofile.newyear.NewYearView

class StudentProfileModule(private val executorFactory: ExecutorProvider, private val classService: SchoolApi) {

    private val repository = StudentProfileRepository(classService)

    /**
     * Kotlin runs property initializers and init blocks top to bottom, so these four views exist
     * before init runs. Moving them below init would leave them null when asDecorated() is called.
     */
    val createProfileView: PresenterView<CreateProfileView> = createCreateProfileViewProvider()
    val newYearProfileView: PresenterView<NewYearView> = createNewYearViewProvider()
    val editProfileView: PresenterView<EditStudentProfileView> = createEditViewProvider()
    val listProfileView: PresenterView<SchoolingListView> = createListViewProvider()

    /**
     * Assigned once in init and exposed only through the createPresenter getter.
     */
    private val createProfilePresenter: CreateProfileInteractor
    val newYearPresenter: NewYearCallback
    val editPresenter: EditProfileInteractor
    val listPresenter: SchoolingListInteractor
    val createPresenter: CreateProfileInteractor get() = createProfilePresenter

    init {
        createProfilePresenter = createCreatePresenter()
        newYearPresenter = createNewYearPresenter()
        editPresenter = createEditPresenter()
        listPresenter = createListPresenter()
    }

    /**
     * Each call returns a new wrapper. Calling it again after construction yields a view that is
     * not connected to any presenter built here.
     */
    fun createCreateProfileViewProvider(): PresenterView<CreateProfileView> {
        return CreateProfileViewExecutor(executorFactory.executor)
    }

    fun createNewYearViewProvider(): PresenterView<NewYearView> {
        return ExecutorNewYearView(executorFactory.executor)
    }
    fun createEditViewProvider(): PresenterView<EditStudentProfileView> {
        return ExecutorEditProfileView(executorFactory.executor)
    }

    fun createListViewProvider(): PresenterView<SchoolingListView> {
        return ExecutorProfileListView(executorFactory.executor)
    }

    private fun createCreatePresenter(): CreateProfileInteractor {
        // Builds on the createProfileView instance set above, not a new one, so the exposed view
        // and this presenter chain share that instance.
        val view = createProfileView.asDecorated()
        val listener = CreateProfilePresenter(view)
        val interactor = CreateProfileInteractorImpl(listener, repository)
        // Callers get only this executorService wrapper, and the inner interactor is reachable
        // only through it.
        return ExecutorCreateProfileListener(executorFactory.executorService, interactor)
    }

    /**
     * Follows the same chain as createCreatePresenter: decorated view, then presenter, then
     * interactor with the shared repository, then the executorService wrapper.
     */
    private fun createNewYearPresenter(): NewYearCallback {
        val view = newYearProfileView.asDecorated()
        val listener: NewYearPresenter = NewYearPresenterImpl(view)
        val callback = NewYearInteractorImpl(listener, repository)
        return ExecutorNewYearListener(executorFactory.executorService, callback)
    }

    private fun createEditPresenter(): EditProfileInteractor {
        val view = editProfileView.asDecorated()
        val listener = EditStudentProfileViewForwarder(view)
        val interactor = EditStudentProfilePresenter(listener, repository)
        return ExecutorEditProfileListener(executorFactory.executorService, interactor)
    }

    private fun createListPresenter(): SchoolingListInteractor {
        val view = listProfileView.asDecorated()
        val listener: SchoolingListPresenter = SchoolingListPresenterImpl(view)
        val interactor: SchoolingListInteractor = SchoolingListInteractorImpl(listener, repository)
        return ExecutorProfileListListener(executorFactory.executorService, interactor)
    }
}
