/*
 * Hosts the section-picker modal. It reads the sections, the level and a yes/no flag from the
 * launching intent, binds GenericModalViewModel to the layout and hands the sections to it. When
 * the view model reports a save through validationResult, it returns RESULT_OK and finishes.
 * Titles come from string resources looked up by name, and in yes/no mode the choice labels become
 * yes or no.
 */
package com.fenleren.studentprofile.modals.generic

import android.app.Activity
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.curriculum.model.Choice
import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.studentprofile.R
import com.fenleren.studentprofile.binding.GenericModalBinding
import com.fenleren.studentprofile.selection.SectionPickerBase

class SelectProfileVariantActivity : SectionPickerBase() {
    lateinit var binding: GenericModalBinding
    lateinit var level: Level
    private var yesNoQuestion = false
    private lateinit var appPackageName: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes start-up fail if the SECTIONS or LEVEL extra is missing, so callers must
        // supply both.
        val sections = intent.getParcelableArrayListExtra<Section>("SECTIONS")!!
        level = intent.getParcelableExtra<Level>("LEVEL")!!
        yesNoQuestion = intent.getBooleanExtra("YES_NO_QUESTION", false)

        appPackageName = applicationContext.packageName

        binding = DataBindingUtil.setContentView<GenericModalBinding>(this, R.layout.select_profile_variant_activity).apply {
            viewModel = ViewModelProviders
                    .of(this@SelectProfileVariantActivity)
                    .get(GenericModalViewModel::class.java)
            onItemClicked(viewModel)

            observeSections(viewModel!!, contentLayout)
            viewModel?.updateSections(sections)
            bindValidateButton(viewModel!!, this.closeButton)
            // Any emission closes the screen; the view model only ever posts true.
            viewModel?.validationResult?.observe(this@SelectProfileVariantActivity, Observer {
                setResult(Activity.RESULT_OK)
                finish()
            })
        }
    }

    override fun sectionTitle(section: Section): CharSequence {
        val resources = resources
        // Resolves a string named question.<property> at runtime and formats it with maxChoices.
        // For example, the property subjects with maxChoices 2 resolves question.subjects filled
        // with 2. If no such string exists, getIdentifier returns 0 and getString throws.
        val resId = resources.getIdentifier("question." + section.property, "string", appPackageName)
        return resources.getString(resId, section.maxChoices)
    }

    /**
     * In yes/no mode, a choice without a course id reads as no and one with a course id reads as
     * yes; otherwise the choice's own text is shown.
     */
    override fun choiceLabel(choice: Choice): String =
            if (yesNoQuestion && choice.levelHasCourseId == null) {
                getString(R.string.no)
            } else if (yesNoQuestion && choice.levelHasCourseId != null) {
                getString(R.string.yes)
            } else {
                choice.text
            }

}
