/*
 * Lets the student pick a level for a new school year. On create it builds the profile module,
 * registers itself as the presenter's view, binds NewYearViewModel and asks the presenter to load
 * school years. The presenter calls back into the NewYearView methods. showSchoolYear records the
 * year id and submits it at once, showLevels fills a radio group whose clicks set the view model's
 * selected level, and showSuccess or showError reports the outcome. The save button sets progress
 * and submits the stored year id again.
 */
package com.fenleren.studentprofile.newyear

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.android.a.a.ServiceLocator
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.profile.ProfileNewYear
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart
import com.fenleren.studentprofile.R
import com.fenleren.studentprofile.StudentProfileModule
import com.fenleren.studentprofile.binding.NewYearChoiceBinding

class NewYearActivity : BaseActivity(), NewYearView {
    private lateinit var binding: NewYearChoiceBinding
    private lateinit var radioButtonBackgroundDrawable: Drawable
    private lateinit var mStudentProfileModule: StudentProfileModule
    private lateinit var mNewYearStudentProfileInteractor: NewYearCallback
    /**
     * Stays 0 until showSchoolYear runs, so a save click before then submits 0.
     */
    private var selectedSchoolYearId: Int = 0

    /**
     * One params instance shared by every radio button, giving each a 24-pixel top margin.
     */
    private val radioLayoutParams: RadioGroup.LayoutParams = RadioGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
        setMargins(0, 24, 0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, because the profile observer and loadSchoolYears below use the presenter
        // it assigns.
        initStudentProfileModule()
        binding = DataBindingUtil.setContentView(this, R.layout.new_year_activity)
        radioButtonBackgroundDrawable = ContextCompat.getDrawable(applicationContext, R.drawable.radio_button_background)!!
        // Lets the binding's LiveData expressions follow this activity's lifecycle.
        binding.setLifecycleOwner(this)
        binding.viewModel = ViewModelProviders.of(this)[NewYearViewModel::class.java]
        onItemClicked(binding.viewModel)
        binding.viewModel?.profileRequest?.observe(this, Observer<ProfileNewYear> { mNewYearStudentProfileInteractor.showProfile(it) })
        binding.saveButton.setOnClickListener {
            mNewYearStudentProfileInteractor.setProgress(50)
            submitSchoolYear(selectedSchoolYearId)
            // Hidden after one click, so the year cannot be submitted twice from the button.
            it.visibility = View.GONE
        }
        mNewYearStudentProfileInteractor.loadSchoolYears()
    }

    private fun initStudentProfileModule() {
        mStudentProfileModule = StudentProfileModule(ExecutorHolder().executorProvider, ServiceLocator.get(SchoolApi::class.java))
        mStudentProfileModule.newYearProfileView.observeOnStart(this).present(this)
        mNewYearStudentProfileInteractor = mStudentProfileModule.newYearPresenter
    }

    private fun submitSchoolYear(schoolYearId: Int) {
        mNewYearStudentProfileInteractor.selectSchoolYearId(schoolYearId)
    }

    override fun showSchoolYear(schoolYear: SchoolYear) {
        selectedSchoolYearId = schoolYear.id
        val viewModel = binding.viewModel!!
        viewModel.onSchoolYearLoaded(schoolYear)
        submitSchoolYear(selectedSchoolYearId)
    }

    override fun showError() {
        showMessageRes(R.string.new_year_error)
    }

    override fun showSuccess() {
        // Shows the saved message and then closes the screen.
        showErrorDialog(R.string.new_year_saved)
        finish()
    }

    override fun showLevels(levels: List<Level>) {
        // Cleared first, so repeated calls replace the options instead of appending to them.
        binding.optionsGroup.removeAllViews()
        for (level in levels) {
            val button = RadioButton(this)
            button.text = level.fullLabel
            button.background = radioButtonBackgroundDrawable
            button.layoutParams = radioLayoutParams
            button.setOnClickListener {
                binding.viewModel!!.selectedLevel.setValue(level)
            }
            binding.optionsGroup.addView(button)
        }
    }
}
