/*
 * Displays one QcmExercise taken from the fragment arguments. It inflates the layout, renders the
 * question tree into the question layout, builds the choice views and adds them to solutionViews.
 * Choice bindings are stored by bindChoice and handed back by inflateChoice, so each choice has to
 * be bound before it is inflated. refresh ignores force and reapplies the result backgrounds from
 * the exercise.
 */
package com.fenleren.android.evaluation.choice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.fenleren.android.document3.BlockListBuilder
import com.fenleren.android.evaluation.ResourceIds
import com.fenleren.android.evaluation.databinding.CheckBoxWebBinding
import java.util.LinkedList

class QcmFragment : ChoiceExerciseFragment() {
    /**
     * Keyed by Choice, so lookups depend on Choice's equals and hashCode, and two equal choices
     * share one entry.
     */
    private val choiceBindings = hashMapOf<Choice, CheckBoxWebBinding>()

    lateinit var exercise: QcmExercise

    override val evaluation: QcmExercise
        get() = exercise

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(ResourceIds.Layout.fragment_qcm, container, false)

        // If the arguments hold no exercise, this block is skipped and the lateinit exercise stays
        // unset, so evaluation and refresh would then throw UninitializedPropertyAccessException.
        arguments?.getParcelable<QcmExercise>("EXERCISE")?.let {
            exercise = it

            val exerciseLayout = view.findViewById<LinearLayout>(ResourceIds.Id.exerciseLayout)
            val questionLayout = view.findViewById<LinearLayout>(ResourceIds.Id.questionLayout)

            // The number label is shown only for related exercises; otherwise it keeps the
            // visibility set in the layout.
            if (exercise.isRelated) {
                val indexTextView = view.findViewById<TextView>(ResourceIds.Id.indexTextView)
                indexTextView.visibility = View.VISIBLE
                indexTextView.text = exercise.displayNumber.toString()
            }

            val views = BlockListBuilder.buildBlocks(context, questionLayout, exercise.solutionTree).map{it.subject}
                    .toCollection(LinkedList())

            val choices = buildChoices(inflater, exerciseLayout, exercise)

            solutionViews.addAll(choices)
        }

        return view
    }

    override fun bindChoice(exerciseId: String, choice: Choice, choiceBinding: CheckBoxWebBinding) {
        choiceBindings[choice] = choiceBinding
    }

    override fun inflateChoice(exerciseId: String, choice: Choice): CheckBoxWebBinding {
        // Throws NullPointerException if bindChoice has not stored a binding for an equal choice.
        return choiceBindings[choice]!!
    }

    override fun bindExercise(exercise: QcmExercise) {
        exercise.publishValidity()
    }

    /**
     * force is not used, so every call reapplies the result backgrounds.
     */
    override fun refresh(force: Boolean) {
        applyResultBackgrounds(exercise)
    }

    private var cache: HashMap<Any, Any>? = null

    fun clearViewCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object QcmFragmentFactory {
        fun newInstance(exercise: QcmExercise): QcmFragment {
            return QcmFragment().apply {
                val bundle = Bundle();
                // This key must match the one onCreateView reads, or the fragment shows no
                // exercise.
                bundle.putParcelable("EXERCISE", exercise)
                arguments = bundle
            }
        }
    }
}
