/*
 * Shows an identify exercise as tappable elements in a flow layout and lets the learner toggle
 * selections. Later it locks those selections and marks each one against the solution. The
 * exercise arrives in the fragment arguments and is kept in a ViewModel. One binding per element
 * is stored so that marking can find each element's view. Taps change the shared element objects
 * directly, so the exercise's validity and answer reflect them.
 */
package com.fenleren.android.evaluation.identify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.evaluation.ElementAnimations
import com.fenleren.android.evaluation.ResourceIds
import com.fenleren.android.evaluation.databinding.EvaluationTextBinding
import com.fenleren.android.evaluation.databinding.FlowLayoutBinding
import com.fenleren.android.evaluation.solution.SolutionFragment
import com.fenleren.android.evaluation.model.ExerciseBase
import java.util.LinkedList

class IdentifyFragment : SolutionFragment() {

    private lateinit var binding: FlowLayoutBinding
    /**
     * Set once refresh runs; after that, taps no longer change selections.
     */
    private var answersLocked = false
    private lateinit var exerciseViewModel: ExerciseViewModel

    /**
     * Filled in element order by addElementViews and cleared when the view is destroyed, so a
     * rebuilt view does not keep stale bindings.
     */
    private val elementBindings = LinkedList<EvaluationTextBinding>()

    override val evaluation: ExerciseBase
        get() = exerciseViewModel.exercise

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, ResourceIds.Layout.identifyFragment, container, false)
        exerciseViewModel = ViewModelProviders.of(this).get(ExerciseViewModel::class.java)

        // Without an exercise argument no elements are shown and the ViewModel's exercise may stay
        // unset, so a later read of evaluation would throw.
        val exercise = arguments?.getParcelable<IdentifyExercise>("EXERCISE")
        exercise?.let {
            exerciseViewModel.exercise = it
            addElementViews(exerciseViewModel.exercise)
            complete()
        }

        return binding.root
    }

    private fun addElementViews(exercise: IdentifyExercise) {
        for (element in exercise.elements) {
            val elementBinding = createElementView(element)
            binding.flowLayout.addView(elementBinding.root)
            elementBindings.add(elementBinding)
        }
    }

    private fun createElementView(element: IdentifyElement): EvaluationTextBinding {
        // Inflated without a parent; addElementViews attaches the root to the flow layout.
        val elementBinding = DataBindingUtil.inflate<EvaluationTextBinding>(
            layoutInflater,
            ResourceIds.Layout.identifyElement,
            null,
            false
        )
        elementBinding.evaluation = element

        elementBinding.titleView.setOnClickListener {
            if (!answersLocked) {
                element.selected = !element.selected
                if (element.selected) {
                    ElementAnimations.highlight(elementBinding.titleView)
                } else {
                    ElementAnimations.unhighlight(elementBinding.titleView)
                }
                // Publish after each toggle, since isValidated depends on whether any element is
                // selected.
                evaluation.publishValidity()
            }
        }

        return elementBinding
    }

    // Locks the answers and marks each element against the expected solution.
    override fun refresh(force: Boolean) {
        answersLocked = true

        // Elements are paired with solution word groups by position; zip stops at the shorter
        // list, so extra items get no mark.
        for ((element, group) in exerciseViewModel.exercise.elements.zip(exerciseViewModel.exercise.solution.wordGroups)) {

            // Reference equality finds the binding created for this exact element, even when two
            // elements have the same text and selection.
            val elementBinding = elementBindings.first { it.evaluation === element }

            // A selected element that is not expected is marked wrong, and an unselected element
            // that is expected is marked missed. An element that is neither selected nor expected
            // gets no mark.
            if (element.selected && group.selected) {
                ElementAnimations.markCorrect(elementBinding.titleView)
            } else if (element.selected && !group.selected) {
                ElementAnimations.markWrong(elementBinding.titleView)
            } else if (!element.selected && group.selected) {
                ElementAnimations.markMissed(elementBinding.titleView)
            }
        }

    }

    override fun onDestroyView() {
        elementBindings.clear()
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(exercise: IdentifyExercise): IdentifyFragment {
            val fragment = IdentifyFragment()
            val args = Bundle()
            // This is the same key that onCreateView reads, so the two must stay in sync.
            args.putParcelable("EXERCISE", exercise)
            fragment.arguments = args
            return fragment
        }
    }
}
