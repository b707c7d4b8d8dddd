/*
 * Lets the user pick a school year for the level passed under "LEVEL". onCreate binds the layout,
 * seeds the view model's selected level and attaches the view model to the binding. It then
 * observes the year list and triggers loading. Each years emission rebuilds a radio group with one
 * button per year, and tapping a button stores that year in the view model, which handles saving
 * and messages through the binding.
 */
package com.fenleren.studentprofile.modals

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.common.presentation.setPolymorphicTextAppearance
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.studentprofile.StudentProfileResources
import com.fenleren.studentprofile.binding.ModalFormBinding

class SelectYearForLevelActivity : BaseActivity() {

    private lateinit var radioButtonBackgroundDrawable: Drawable
    /**
     * This single LayoutParams instance is assigned to every radio button; the 8 top margin is in
     * pixels.
     */
    private val radioButtonLayoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT).apply { setMargins(0, 8, 0, 0) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ModalFormBinding = DataBindingUtil.setContentView(this,
                StudentProfileResources.layout.activity_select_year_for_level)
        binding.lifecycleOwner = this
        val viewModel = ViewModelProviders.of(this).get(SelectYearViewModel::class.java)
        viewModel.selectedLevelLiveData.value = intent.getParcelableExtra("LEVEL")
        onItemClicked(viewModel)

        binding.viewModel = viewModel

        observeYears(binding)
        // The drawable is assigned after observing starts. This works because LiveData delivers to
        // the observer only once the activity is started, after onCreate returns.
        radioButtonBackgroundDrawable = ContextCompat.getDrawable(applicationContext, StudentProfileResources.drawable.radio_button_background)!!
    }

    private fun observeYears(binding: ModalFormBinding) {
        binding.viewModel?.yearsLiveData?.observe(this, YearsObserver(binding))
        binding.viewModel?.loadData()
    }

    private inner class YearsObserver(private val binding: ModalFormBinding) : Observer<List<SchoolYear>> {
        override fun onChanged(years: List<SchoolYear>?) {
            renderYears(years)
        }

        private fun renderYears(years: List<SchoolYear>?) {
            // Clearing first makes each emission replace the buttons rather than append them. For
            // example, after loading more, two buttons become seven, not nine.
            binding.optionsGroup.removeAllViews()
            if (years != null) {
                for (item in years) {
                    val radioButton = RadioButton(this@SelectYearForLevelActivity)
                    radioButton.text = item.name
                    radioButton.background = radioButtonBackgroundDrawable
                    radioButton.setPolymorphicTextAppearance(this@SelectYearForLevelActivity, StudentProfileResources.style.radio_button_text_appearance)
                    radioButton.layoutParams = radioButtonLayoutParams


                    radioButton.setOnClickListener(RadioButtonClickListener(item))
                    binding.optionsGroup.addView(radioButton)
                }
            }
        }

        private inner class RadioButtonClickListener(private val year: SchoolYear) : View.OnClickListener {
            override fun onClick(v: View?) {
                // The choice is recorded only in the view model; the radio group's checked state
                // is not read anywhere.
                binding.viewModel?.selectYear(year)
            }
        }
    }

}
