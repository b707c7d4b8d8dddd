/*
 * Screen for creating a student profile: it lists school years as radio buttons, then the levels
 * for the chosen year, then the sections for the chosen year and level, and finally submits the
 * profile built by the view model. Each user choice calls the interactor, and its results come
 * back through the presenter into the CreateProfileView methods here. The chosen school year and
 * level ids are kept in fields so that the section request can use both. initDependencies must run
 * before any interactor call, and a submitted profile reaches the interactor only through the view
 * model's createdProfile live data.
 */
package com.fenleren.studentprofile.create

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.android.a.a.ServiceLocator
import com.fenleren.android.common.presentation.setPolymorphicTextAppearance
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart
import com.fenleren.studentprofile.StudentProfileModule
import com.fenleren.studentprofile.StudentProfileResources
import com.fenleren.studentprofile.binding.CreateProfileBinding
import com.fenleren.studentprofile.selection.LevelPickerBase

class CreateProfileActivity : LevelPickerBase(), CreateProfileView {

    lateinit var binding: CreateProfileBinding
    private lateinit var studentProfileModule: StudentProfileModule
    private lateinit var interactor: CreateProfileInteractor
    /**
     * Set when a school-year button is tapped and read when a level is tapped to request sections.
     */
    private var selectedSchoolYearId = 0
    /**
     * Reset to 0 whenever a new school year is picked, so a level chosen under the previous year
     * is not kept.
     */
    private var selectedLevelId = 0
    /**
     * Number of school years to request. It starts at 2 and grows by 5 on each title tap, giving
     * 2, then 7, then 12.
     */
    private var visibleCount = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, StudentProfileResources.layout.create_profile_activity)
        // Must run before loadSchoolYears, because interactor is lateinit and reading it earlier
        // throws.
        initDependencies()
        interactor.loadSchoolYears(visibleCount)
        binding.titleText.setOnClickListener {
            visibleCount += 5
            interactor.loadSchoolYears(visibleCount)
        }
        val viewModel = ViewModelProviders.of(this).get(CreateProfileViewModel::class.java)
        observeSections(viewModel, binding.contentLayout)
        bindValidateButton(viewModel, binding.saveButton)

        onItemClicked(viewModel)
        binding.viewModel = viewModel
        // Each value posted by onCreateClicked is passed to the interactor to be saved.
        binding.viewModel?.createdProfile?.observe(this, Observer {
            interactor.createProfile(it)
        })
    }

    private fun initDependencies() {
        val schoolApi = ServiceLocator.get(SchoolApi::class.java)
        studentProfileModule = StudentProfileModule(ExecutorHolder().executorProvider, schoolApi)
        observeOnStart(studentProfileModule.createProfileView, this).present(this)
        interactor = studentProfileModule.createPresenter
    }

    override fun showError() {
        showMessageRes(StudentProfileResources.string.creation_error_description)
    }

    override fun showSchoolYears(schoolYears: List<SchoolYear>) {
        // Clears the previous buttons so that a reload with a larger count replaces the list
        // instead of appending to it.
        binding.genderGroup.removeAllViews()
        val layoutInflater: LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        for (schoolYear in schoolYears) {
            // The button is inflated with a null parent, so layout params from the XML are not
            // applied and have to be set explicitly below.
            val childRadioButton = layoutInflater.inflate(StudentProfileResources.layout.childradiobutton, null) as RadioButton
            childRadioButton.tag = schoolYear
            childRadioButton.text =  schoolYear.label
            childRadioButton.background = radioButtonBackgroundDrawable
            childRadioButton.setPolymorphicTextAppearance(childRadioButton.context, StudentProfileResources.style.OnStudentRadioButtonStyle)
            childRadioButton.layoutParams = createRadioLayoutParams()
            // Picking a year clears the level choice, updates the view model and loads that year's
            // levels; if the view model is not yet bound, the ?. call skips it.
            childRadioButton.setOnClickListener {
                selectedSchoolYearId = schoolYear.id
                selectedLevelId = 0
                binding.viewModel?.onItemSelected(schoolYear)
                interactor.loadLevels(schoolYear.id)
            }
            binding.genderGroup.addView(childRadioButton)
        }
    }

    override fun showLevels(levels: List<Level>) {
            // A level tap stores its id and requests sections for the stored school year and that
            // level.
            showLevels(levels, binding.includedToolbar) {
                selectedLevelId = it.id
                binding.viewModel?.selectItem(it)
                interactor.loadSections(selectedSchoolYearId, selectedLevelId)
            }
        }



    override fun onLevelsRendered() {}

    override fun showSections(sections: List<Section>) {
        binding.viewModel?.updateSections(sections)
    }


    override fun onProfileSaved() {
        // Shows the created-profile message, then closes the screen.
        showErrorDialog(StudentProfileResources.string.profile_created)
        finish()
    }
}
