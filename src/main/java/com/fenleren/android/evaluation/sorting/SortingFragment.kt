/*
 * Runs a sorting exercise in which the learner taps elements from a pool to build an ordered
 * answer row, and then grades that row. onCreateView puts the parcelled exercise into the view
 * model, renders the question blocks and fills the pool. Tapping a pool element appends a copy to
 * the row and to the exercise's answer list, and tapping a row entry removes it again. The answer
 * list and sortedElementBindings are appended and removed together, so an index in one matches the
 * other. Once refresh runs, isSubmitted blocks further edits and each row entry is marked right or
 * wrong.
 */
package com.fenleren.android.evaluation.sorting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.document3.BlockListBuilder
import com.fenleren.android.evaluation.ElementAnimations
import com.fenleren.android.evaluation.R
import com.fenleren.android.evaluation.databinding.FlowLayoutsBinding
import com.fenleren.android.evaluation.databinding.SingleTextBinding
import com.fenleren.android.evaluation.databinding.TitleSubtitleBinding
import com.fenleren.android.evaluation.solution.SolutionFragment
import com.fenleren.android.evaluation.model.ExerciseBase
import java.util.LinkedList

class SortingFragment : SolutionFragment() {
    companion object {
        /**
         * The exercise travels in the arguments bundle under the "EXERCISE" key, which
         * onCreateView reads back.
         */
        fun newInstance(exercise: SortingExercise): SortingFragment {
            val fragment = SortingFragment()
            val args = Bundle()
            args.putParcelable("EXERCISE", exercise)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FlowLayoutsBinding
    private var isSubmitted = false
    private lateinit var exerciseViewModel: SortingExerciseViewModel
    override val evaluation
        get() = exerciseViewModel.exercise as ExerciseBase

    private val elementBindings = LinkedList<SingleTextBinding>()
    private val sortedElementBindings = LinkedList<TitleSubtitleBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = LinkedList<Any?>()

        exerciseViewModel = ViewModelProviders.of(this).get(SortingExerciseViewModel::class.java)

        arguments?.getParcelable<SortingExercise>("EXERCISE")?.let { exercise ->
            exerciseViewModel.exercise = exercise

            binding = DataBindingUtil.inflate(inflater, R.layout.sorting_fragment, container, false)

            val questionViews = BlockListBuilder.buildBlocks(context, binding.container,
                exercise.solutionTree
            ).map { it.subject }
            result.addAll(questionViews)

            populateElements(exerciseViewModel.exercise)

            complete()
        }

        return binding.root
    }

    private fun populateElements(exercise: SortingExercise) {
        for (element in exercise.elements) {
            // The "&nbsp;" entity becomes a real non-breaking space, the same form refresh
            // compares against.
            element.text = element.text.replace("&nbsp;", "\u00a0")
            val binding = createElementBinding(element)
            this.binding.tagsSecond.addView(binding.root)
            elementBindings.add(binding)
        }
    }

    private fun createElementBinding(element: SortingElement): SingleTextBinding {
        val binding: SingleTextBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.sorting_element, null, false)
        binding.info = element
        // A dropped element is already in the answer row, so clicking it again does nothing until
        // it is removed; once the row is graded, no element can be added.
        binding.title.setOnClickListener { if (!element.dropped && !isSubmitted) addSortedElement(binding, element) }
        return binding
    }

    private fun addSortedElement(binding: SingleTextBinding, element: SortingElement) {
        ElementAnimations.applyDoneState(binding.title)
        val sortedBinding: TitleSubtitleBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.sorting_answer_element, null, false)
        // This dropped flag is what the pool click listener checks, so one element cannot be
        // placed twice.
        element.dropped = true
        this.binding.tagsFirst.addView(sortedBinding.root)
        sortedBinding.container.isSelected = true
        val sortedElement = SortingAnswerElement(element.text)
        sortedBinding.item = sortedElement
        // The answer list and sortedElementBindings grow in step, which keeps their indices
        // aligned for removal.
        exerciseViewModel.exercise.answer.add(sortedElement)
        sortedElementBindings.add(sortedBinding)
        evaluation.publishValidity()
        sortedBinding.titleView.setOnClickListener { if (!isSubmitted) removeSortedElement(element, sortedBinding) }
    }

    private fun removeSortedElement(element: SortingElement, binding: TitleSubtitleBinding) {
        // Both lists were appended together, so this index also locates the answer; for example,
        // removing the second of three entries drops answer[1].
        val index = sortedElementBindings.indexOf(binding)
        exerciseViewModel.exercise.answer.removeAt(index)
        sortedElementBindings.remove(binding)
        this.binding.tagsFirst.removeView(binding.root)
        // The pool binding is found by identity with the shared SortingElement, and its idle look
        // is restored.
        elementBindings.first { it.info === element }.let { ElementAnimations.applyIdleState(it.title) }
        evaluation.publishValidity()
        element.dropped = false
    }

    override fun refresh(isValid: Boolean) {
        isSubmitted = true

        // Compare each placed element with the expected text at the same position
        for ((element, solutionPart) in exerciseViewModel.exercise.answer.zip(exerciseViewModel.exercise.solution.text)) {
            element.text = element.text.replace("&nbsp;", "\u00a0")
            sortedElementBindings.first { it.item === element }.apply {
                if (element.text == solutionPart.replace("&nbsp;", "\u00a0")) {
                    ElementAnimations.applyDoneState(container)
                } else {
                    ElementAnimations.applyErrorState(container)
                    ElementAnimations.applyErrorTitleState(titleView)

                    // A wrong entry shows the expected text beneath it.
                    subtitleView.text = solutionPart.replace("&nbsp;", "\u00a0")
                    subtitleView.visibility = View.VISIBLE
                }
                // Every graded entry is flagged, whether it is right or wrong.
                element.isCorrected = true
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
