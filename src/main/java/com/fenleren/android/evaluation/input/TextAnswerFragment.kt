/*
 * Shows a free-text answer field for a PreciseAnswerExercise passed in the fragment arguments,
 * keeping the exercise in a ViewModel. Creating the view builds the exercise's solution tree into
 * the layout, then every text change stores the field's text as the answer and publishes validity.
 * refresh locks the field and either animates success or replaces the text with the struck-out
 * answer followed by the first solution.
 */
package com.fenleren.android.evaluation.input

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.common.presentation.text.HtmlUtils
import com.fenleren.android.document3.BlockListBuilder
import com.fenleren.android.evaluation.ElementAnimations
import com.fenleren.android.evaluation.ResourceIds
import com.fenleren.android.evaluation.databinding.InputScrollBinding
import com.fenleren.android.evaluation.solution.SolutionFragment
import com.fenleren.android.evaluation.model.ExerciseBase
import java.util.LinkedList

class TextAnswerFragment : SolutionFragment() {
    companion object Factory {
        /**
         * The exercise is stored under the "EXERCISE" key, which onCreateView reads back.
         */
        fun newInstance(exercise: PreciseAnswerExercise): TextAnswerFragment {
            val fragment = TextAnswerFragment()
            val args = Bundle()
            args.putParcelable("EXERCISE", exercise)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reads the lateinit ViewModel, so any access before onCreateView throws.
     */
    override val evaluation: ExerciseBase get() = exerciseViewModel.exercise

    private lateinit var binding: InputScrollBinding
    private lateinit var exerciseViewModel: PreciseAnswerExerciseViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val subjects = LinkedList<Any?>()

        binding = DataBindingUtil.inflate(inflater, ResourceIds.Layout.textAnswer, container, false)
        binding.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.editText.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // The ViewModel is scoped to this fragment, yet the exercise is reassigned from the
        // arguments on every view creation.
        this.exerciseViewModel = ViewModelProviders.of(this).get(PreciseAnswerExerciseViewModel::class.java)

        // Without an EXERCISE argument nothing below runs: no blocks are built, complete() is not
        // called and no watcher is added.
        arguments?.getParcelable<PreciseAnswerExercise>("EXERCISE")?.also { exercise ->

            this.exerciseViewModel.exercise = exercise

            val bc = BlockListBuilder.buildBlocks(context, binding.linearLayout, exercise.solutionTree)
            subjects.addAll(bc.map { it.subject })

            complete()
            // The watcher is added only after the exercise is set, because each change writes into
            // exerciseViewModel.exercise.
            addTextWatcher()
        }

        return binding.root
    }

    private fun addTextWatcher() {
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Each change sets the answer to the whole current text, including empty text after
            // deletion; typing "42" sets "4", then "42".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                exerciseViewModel.exercise.setAnswer(s.toString())
                evaluation.publishValidity()
            }
        })
    }

    override fun refresh(result: Boolean) {
        binding.editText.isEnabled = false
        if (result)
            ElementAnimations.animateCorrect(binding.editText)
        else {
            val answer = binding.editText.text.toString()
            // The user's text is HTML-escaped before wrapping, so an answer like "3<4" shows
            // literally, struck through in red, followed by the bold first solution.
            val resultText = "<FONT color=\"red\"><strike>${TextUtils.htmlEncode(answer)}</strike></FONT>" +
                    " <b>${exerciseViewModel.exercise.solution.first()}</b>"
            binding.editText.setText(HtmlUtils.toSpanned(resultText))
            ElementAnimations.animateWrong(binding.editText)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
