/*
 * Screen for editing or deleting the student profile of the school year passed in the intent.
 * onCreate sets up the interactor first, then the binding and view model, and finally asks the
 * interactor to load the profile. In the EditStudentProfileView overrides, showStudentProfile
 * fills the view model, stores the profile and level ids and selects that level, and showSections
 * passes sections to the view model. Submissions from the view model's submitData go to
 * updateProfile. Deletion goes through a confirmation dialog before removeProfile, and the update
 * and delete success callbacks show a message and close the screen.
 */
package com.fenleren.studentprofile.edit

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.android.a.a.ServiceLocator
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart
import com.fenleren.studentprofile.R
import com.fenleren.studentprofile.StudentProfileModule
import com.fenleren.studentprofile.binding.EditProfileBinding
import com.fenleren.studentprofile.fragment.WordingFragment
import com.fenleren.studentprofile.selection.LevelPickerBase

class EditProfileActivity : LevelPickerBase(), EditStudentProfileView {

    private lateinit var mStudentProfileModule: StudentProfileModule
    private lateinit var mEditStudentProfileInteractor: EditProfileInteractor
    /**
     * Stays 0 until showStudentProfile runs, so a delete confirmed before then passes 0.
     */
    private var profileId = 0L
    private var schoolYearId = 0
    private var levelId = 0
    /**
     * Kept so the confirm and cancel handlers can dismiss the dialog that deleteProfile showed.
     */
    private var deleteDialog: WordingFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first: the submit observer and the loadProfile call below use the lateinit
        // interactor, which would otherwise throw UninitializedPropertyAccessException.
        initDependencies()

        // -1 when the extra is missing; the value is passed unchanged to loadProfile and
        // selectLevel.
        schoolYearId = intent.getIntExtra("SCHOOLYEAR_ID", -1)
        binding = DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.edit_profile_activity
        ) as EditProfileBinding
        // Tapping the avatar closes the screen without saving.
        binding.avatarImage.setOnClickListener {
            finish()
        }

        // Lets the layout's LiveData bindings update with this activity's lifecycle.
        binding.lifecycleOwner = this
        val viewModel = ViewModelProviders.of(this).get(EditProfileViewModel::class.java).apply {
            onItemClicked(this)

        }
        bindValidateButton(viewModel, binding.editButton)
        observeSections(viewModel, binding.container)
        binding.viewModel = viewModel
        // Each emission pairs the profile id with the built body and is forwarded as an update.
        binding.viewModel?.submitData?.observe(this, Observer {
            mEditStudentProfileInteractor.updateProfile(it.first, it.second)
        })
        mEditStudentProfileInteractor.loadProfile(schoolYearId)
    }

    private fun initDependencies() {
        val schoolApi = ServiceLocator.get(SchoolApi::class.java)
        mStudentProfileModule = StudentProfileModule(ExecutorHolder().executorProvider, schoolApi)
        mStudentProfileModule.editProfileView.observeOnStart(
            this
        ).present(this)
        mEditStudentProfileInteractor = mStudentProfileModule.editPresenter
    }

    lateinit var binding: EditProfileBinding
    fun deleteProfile(view: View) {
        val resources = view.context.resources
        val schoolYearName = binding.viewModel?.profile?.value?.schoolYear?.name
        val deleteString = resources.getString(R.string.delete_schoolyear_message, schoolYearName)
        val message = String.format(deleteString)
        deleteDialog = WordingFragment.newInstance(message)?.also {
            it.setStyle(0, R.style.DeleteDialog)
        }
        deleteDialog?.show(supportFragmentManager, "dialog")
    }

    /**
     * Deletes the profile stored by showStudentProfile; success is reported through
     * onDeleteSuccess.
     */
    fun onDeletePressed(view: View) {
        mEditStudentProfileInteractor.removeProfile(profileId)
        deleteDialog?.dismiss()
    }

    fun onCancelPressed(view: View) {
        deleteDialog?.dismiss()
    }

    override fun onDeleteSuccess() {
        showErrorDialog(R.string.profile_deleted)
        finish()
    }

    override fun showStudentProfile(
        years: List<SchoolYear>,
        levels: List<Level>,
        profile: StudentProfile
    ) {
        binding.viewModel?.apply {
            selectSchoolYear(years, levels, profile)
        }
        profileId = profile.id
        // Requires the profile's level to be in levels; otherwise first throws
        // NoSuchElementException.
        levelId = levels.first { it.id == profile.levelId }.id
        mEditStudentProfileInteractor.selectLevel(schoolYearId, levelId)
    }

    /**
     * Nothing to do once levels are drawn.
     */
    override fun onLevelsRendered() {}

    override fun onUpdateSuccess() {
        showErrorDialog(R.string.profile_updated)
        finish()
    }

    override fun showSections(sections: List<Section>) {
        binding.viewModel?.updateSections(sections)
    }

    override fun showError() {
        showMessageRes(R.string.error_generic)
    }
}
