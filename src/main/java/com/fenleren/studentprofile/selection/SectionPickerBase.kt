/*
 * Base activity that renders choice sections from a SectionChoiceViewModel and keeps the view
 * model in step with taps. observeSections rebuilds the whole layout each time sectionsById emits.
 * It orders sections by their order field and registers each one with the view model before
 * renderSection builds its buttons from choiceDataBySection. Clicks call back into the view model,
 * and bindValidateButton mirrors submitEnabled onto a button. onCreate must run before any
 * rendering because it loads the shared radio background.
 */
package com.fenleren.studentprofile.selection

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.curriculum.model.Choice
import com.fenleren.android.curriculum.model.Section
import com.fenleren.studentprofile.R
import com.fenleren.studentprofile.binding.LinearOptionsBinding

abstract class SectionPickerBase : BaseActivity() {
    /**
     * Loaded once in onCreate and reused by the single-choice buttons and the level buttons.
     */
    protected lateinit var radioButtonBackgroundDrawable: Drawable

    /**
     * Maps each rendered section id to its view. A later render with the same id replaces the
     * entry.
     */
    private val variantViews : HashMap<Int, View> = HashMap<Int, View>()

    protected fun createRadioLayoutParams(): RadioGroup.LayoutParams {
        val radioButtonLayoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
        // The margins are raw pixels, 16 above and 16 below each button.
        radioButtonLayoutParams.setMargins(0, 16, 0, 16)
        return radioButtonLayoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        radioButtonBackgroundDrawable = ContextCompat.getDrawable(applicationContext, R.drawable.radio_button_background)!!
    }

    protected fun observeSections(
        profileViewModel: SectionChoiceViewModel,
        variantsLayout: LinearLayout
    ) {
        profileViewModel.sectionsById.observe(this, Observer { sectionsById ->
            variantsLayout.removeAllViews()

            // A null map leaves only the cleared layout. Sections with orders 3, 1 and 2 render as
            // 1, 2, 3.
            sectionsById?.values?.sortedBy { it.order }?.forEach { section ->
                profileViewModel.addSection(section)
                renderSection(profileViewModel, section, variantsLayout, section.maxChoices)
            }
        })
    }

    private fun renderSection(profileViewModel: SectionChoiceViewModel, section: Section, variantsLayout: LinearLayout, maxChoices: Int) {
        val variantBinding = DataBindingUtil.inflate<LinearOptionsBinding>(LayoutInflater.from(this), R.layout.profile_variant_choice, null, false)
        variantsLayout.addView(variantBinding.root)
        val sectionView = variantBinding.root
        variantViews.put(section.sectionId, sectionView)
        variantBinding.label.text = sectionTitle(section)

        // Throws when there is no entry for this section id. observeSections calls addSection just
        // before this runs.
        val choiceData = profileViewModel.choiceDataBySection[section.sectionId]!!
        val sectionChoices = profileViewModel.selectedChoices

        // Responsive text color
        val typedValue = TypedValue()
        theme.resolveAttribute(R.attr.textColor, typedValue, true)
        val color = typedValue.data

        val inflater : LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val choices = section.selectedChoices
        for (choice in choices) {
            // A maxChoices of 0 or 1 gives single-choice buttons tied to choiceData. A value of 2
            // or more gives toggles that are checked from selectedChoices and that pass maxChoices
            // on to toggleChoice.
            if (maxChoices <= 1) { // Single-choice-type
                val button: RadioButton = inflater.inflate(R.layout.radio_button, null) as RadioButton

                button.tag = choice
                button.text = choiceLabel(choice)
                button.background = radioButtonBackgroundDrawable

                // Only the stored value is pre-checked, so a re-render restores the earlier pick.
                if (choiceData.value == choice) {
                    button.isChecked = true
                }

                button.setOnClickListener {
                    profileViewModel.selectChoice(section.sectionId, choice, choiceData)
                }
                button.setTextColor(color)
                variantBinding.optionsGroup.addView(button)
                button.layoutParams = createRadioLayoutParams()
            } else { // Multi-choice-type
                val checkBox: RadioButton = inflater.inflate(R.layout.radio_button, null) as RadioButton
                checkBox.tag = choice
                checkBox.text = choiceLabel(choice)
                // Comparing with true treats a null selection list as not selected.
                if(sectionChoices.value?.contains(choice) == true) {
                    checkBox.isChecked = true
                }
                checkBox.setOnClickListener {
                    profileViewModel.toggleChoice(section.sectionId, choice, choiceData, maxChoices)
                }
                checkBox.setTextColor(color)
                variantBinding.headerLayout.addView(checkBox)
                checkBox.layoutParams = createRadioLayoutParams()
            }

        }
    }

    /**
     * Subclasses may override this to change the heading shown for each section.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    open fun sectionTitle(section: Section): CharSequence {
        return section.name
    }

    @Suppress("MemberVisibilityCanBePrivate")
    open fun choiceLabel(choice: Choice): String {
        return choice.text
    }

    protected fun bindValidateButton(viewModel: SectionChoiceViewModel, validateButton: Button) {
        // The button starts disabled until submitEnabled emits. A null emission leaves the current
        // state unchanged.
        validateButton.isEnabled = false
        viewModel.submitEnabled.observe(this, Observer {
            if(it != null) validateButton.isEnabled = it
        })
    }
}
