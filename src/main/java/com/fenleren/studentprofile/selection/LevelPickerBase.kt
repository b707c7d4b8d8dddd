/*
 * Builds a radio list of levels inside a labelled options group. showLevels sets the label from a
 * string resource and replaces any earlier buttons with one button per level. It routes each click
 * to the listener and then calls onLevelsRendered so the subclass can react once the buttons
 * exist.
 */
package com.fenleren.studentprofile.selection

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import com.fenleren.android.network.common.base.Identified
import com.fenleren.studentprofile.R
import com.fenleren.studentprofile.binding.LinearOptionsBinding

abstract class LevelPickerBase : SectionPickerBase() {
    protected fun showLevels(levels: List<Identified>, levelChoice: LinearOptionsBinding, listener: (section: Identified) -> Unit) {
        val levelTitle = getString(R.string.level)
        bindLevelChoices(listener, levelTitle, levelChoice, levels)
        onLevelsRendered()
    }

    private fun bindLevelChoices(choiceHandler: (section: Identified) -> Unit, levelTitle: String, levelChoice: LinearOptionsBinding?, sections: List<Identified>) {
        levelChoice?.label?.text = levelTitle
        // Clearing first means a repeat call replaces the buttons instead of appending duplicates.
        levelChoice?.optionsGroup?.removeAllViews()

        val inflater: LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        for (section in sections) {
            val button: RadioButton = inflater.inflate(R.layout.radio_button, null) as RadioButton
            // The level id becomes the view id, so two levels with the same id would give the
            // group two buttons that share one id.
            button.id = section.id
            button.tag = section
            button.text = section.label
            button.background = radioButtonBackgroundDrawable
            button.layoutParams = createRadioLayoutParams()
            button.setOnClickListener { choiceHandler(section) }

            // Responsive text color
            val typedValue = TypedValue()
            theme.resolveAttribute(R.attr.textColor, typedValue, true)
            button.setTextColor(typedValue.data)

            levelChoice?.optionsGroup?.addView(button)
            // This is set inside the loop, so an empty level list leaves the body's visibility
            // unchanged.
            levelChoice?.bodyLayout?.visibility = View.VISIBLE
        }
    }

    abstract fun onLevelsRendered()
}
