/*
 * Builds one checkbox row per QCM choice inside an inflated list layout, loading text choices into
 * a web view and image choices into an image view. Each checkbox change records the selection on
 * the exercise's fragment, calls the subclass's bindExercise, and swaps the row background. After
 * grading, applyResultBackgrounds fetches each row through the subclass's inflateChoice, disables
 * it, and colours it by comparing its checked state with the solution. Callers get back the
 * PageProcessedSignal of every text choice.
 */
package com.fenleren.android.evaluation.choice

import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import com.fenleren.android.common.ImageViewerActivity
import com.fenleren.android.common.presentation.glide.GlideLoader
import com.fenleren.android.common.presentation.text.FontSize
import com.fenleren.android.common.presentation.text.FontWeight
import com.fenleren.android.document3.PageProcessedSignal
import com.fenleren.android.document3.WebContentLoader
import com.fenleren.android.evaluation.ResourceIds
import com.fenleren.android.evaluation.databinding.CheckBoxWebBinding
import com.fenleren.android.evaluation.databinding.LinearBinding
import com.fenleren.android.evaluation.solution.SolutionFragment
import java.util.LinkedList

abstract class ChoiceExerciseFragment : SolutionFragment() {


    /**
     * Inflates the list container detached, attaches it to layout, then fills its inner linear
     * layout. The returned list holds one signal per text choice, in choice order.
     */
    protected fun buildChoices(inflater: LayoutInflater, layout: LinearLayout,
                               exercise: QcmExercise): LinkedList<PageProcessedSignal> {
        val contentBlocks = LinkedList<PageProcessedSignal>()

        val exerciseBinding: LinearBinding = DataBindingUtil.inflate(inflater, ResourceIds.Layout.choiceList, null, false)
        layout.addView(exerciseBinding.root)

        val exerciceLinearLayout = exerciseBinding.linearLayout
        contentBlocks.addAll(buildChoiceViews(inflater, exerciceLinearLayout, exercise, exercise.containsMathjax))

        return contentBlocks
    }

    private fun buildChoiceViews(inflater: LayoutInflater,
                                 target: LinearLayout,
                                 exercise: QcmExercise,
                                 isMathJax: Boolean?): LinkedList<PageProcessedSignal> {
        val contentBlocks = LinkedList<PageProcessedSignal>()
        // Checkbox view ids start at 1 and go up per choice, so three choices get 1, 2 and 3. The
        // choice id is kept in the tag instead.
        var currentId = 1
        for (choice in exercise.choices) {
            val eachChoiceBinding: CheckBoxWebBinding = DataBindingUtil.inflate(inflater, ResourceIds.Layout.choiceItem, null, false)
            val fragment = exercise.fragment
            // Registers the choice with the exercise's fragment before any click. The listener
            // below calls addUserChoice again with the same label and id, and sets the selection
            // on what it returns.
            if(fragment != null) {
                fragment.addUserChoice(exercise.label, choice.id)
            }
            eachChoiceBinding.checkBox.id = currentId++
            eachChoiceBinding.checkBox.tag = choice.id
            // On each toggle, the selection is updated first, then the subclass rebinds the
            // exercise, then the background switches between the selected and neutral drawables.
            // If activity is null, the background is set to null.
            eachChoiceBinding.checkBox.setOnCheckedChangeListener { button, isChecked ->
                val fragment = exercise.fragment
                if(fragment != null) {
                    fragment.addUserChoice(exercise.label, choice.id).setSelected(isChecked)
                }
                bindExercise(exercise)
                eachChoiceBinding.linearLayout.background =
                    activity?.getDrawable(if (isChecked) ResourceIds.Drawable.choiceSelected else ResourceIds.Drawable.choiceNeutral)
            }
            // Clicks on the binding's view toggle the checkbox, which fires the listener above.
            eachChoiceBinding.view.setOnClickListener { eachChoiceBinding.checkBox.toggle() }
            addChoiceContent(contentBlocks, eachChoiceBinding, choice, isMathJax)
            target.addView(eachChoiceBinding.root)
            // bindChoice runs only after the row is attached to target, and it gets the exercise
            // label as its id.
            bindChoice(exercise.label, choice, eachChoiceBinding)
        }
        return contentBlocks
    }

    private fun addChoiceContent(contentBlocks: LinkedList<PageProcessedSignal>, evaluationCheckboxBinding: CheckBoxWebBinding,
                                 choice: Choice, isMathJax: Boolean?) {
        // Text takes precedence over the image: a choice with both shows only its text.
        val text = choice.text
        if (text != null) {
            // Colours are hex without '#'. The lighter 83899F is used only when the default night
            // mode is exactly MODE_NIGHT_YES; any other mode, including follow-system, keeps 000.
            var textColor = "000"
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                textColor = "83899F"
            }
            // Text using the \ce or \pu commands is flagged as a LaTeX trigger for the loader; for
            // example, "\ce{H2O}" sets containsLatexTrigger to true.
            val hasChemistry = text.contains("\\ce") || text.contains("\\pu")
            // A transparent web view lets the row background set by the listener and the result
            // methods show through.
            evaluationCheckboxBinding.webView.setBackgroundColor(Color.TRANSPARENT)
            val promise = WebContentLoader.loadContent(evaluationCheckboxBinding.webView, text,
                    isMathJax, FontSize.SIZE_16, FontWeight.REGULAR, textColor,
                    containsLatexTrigger = hasChemistry)
            // Only text choices produce a PageProcessedSignal; image choices add nothing to the returned
            // list.
            contentBlocks += promise
        } else if (choice.imageUrl != null) {
            loadChoiceImage(evaluationCheckboxBinding.imageView, choice.imageUrl)
        }
    }

    /**
     * Makes the image view visible, loads the URL through Glide, and opens the same URL in
     * ImageViewerActivity on tap.
     */
    private fun loadChoiceImage(view: ImageView, imageUrl: String) {
        view.visibility = View.VISIBLE
        GlideLoader.with(view).load(imageUrl).into(view)
        view.setOnClickListener { ImageViewerActivity.start(view.context, Uri.parse(imageUrl)) }
    }

    abstract fun bindExercise(exercise: QcmExercise)

    /**
     * applyResultBackgrounds reads the checked state from the binding returned here, so it has to
     * be the row the user toggled.
     */
    protected abstract fun inflateChoice(id: String, choice: Choice): CheckBoxWebBinding
    protected abstract fun bindChoice(id: String,choice: Choice, binding: CheckBoxWebBinding)

    private fun applyCorrectBackground(binding: CheckBoxWebBinding?) {
        binding?.linearLayout?.setBackgroundResource(ResourceIds.Drawable.choiceCorrect)
    }

    private fun applyMissedBackground(binding: CheckBoxWebBinding?) {
        binding?.linearLayout?.setBackgroundResource(ResourceIds.Drawable.choiceMissed)
    }

    private fun applyWrongBackground(binding: CheckBoxWebBinding?) {
        binding?.linearLayout?.setBackgroundResource(ResourceIds.Drawable.choiceWrong)
    }

    private fun applyNeutralBackground(binding: CheckBoxWebBinding?) {
        binding?.linearLayout?.setBackgroundResource(ResourceIds.Drawable.choiceNeutral)
    }

    /**
     * A choice id missing from solution.choices counts as not correct. For example, with solution
     * {a: true, b: false} and only b checked, a gets the missed background and b the wrong one.
     * Checkboxes are disabled before colouring, so answers can no longer change.
     */
    protected fun applyResultBackgrounds(qcmExercise: QcmExercise) {
        for (choice in qcmExercise.choices) {
            val binding = inflateChoice(qcmExercise.label, choice)
            val checkBox = binding.checkBox
            val isCorrectAnswer = qcmExercise.solution.choices[choice.id] ?: false
            val isChecked = checkBox.isChecked
            checkBox.isEnabled = false
            if (isCorrectAnswer && isChecked) {
                //correct_answer
                applyCorrectBackground(binding)
            } else if (!isCorrectAnswer && isChecked) {
                //wrong
                applyWrongBackground(binding)
            } else if (isCorrectAnswer && !isChecked) {
                //missed
                applyMissedBackground(binding)
            } else if (!isCorrectAnswer && !isChecked) {
                //neutral
                applyNeutralBackground(binding)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
