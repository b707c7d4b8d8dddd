package com.fenleren.android.evaluation.ordering

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.document3.BlockListBuilder
import io.reactivex.Completable
import com.fenleren.android.evaluation.ElementAnimations
import com.fenleren.android.evaluation.R
import com.fenleren.android.evaluation.databinding.FlowPanelBinding
import com.fenleren.android.evaluation.databinding.LabelBinding
import com.fenleren.android.evaluation.databinding.SummaryBinding
import com.fenleren.android.evaluation.solution.SolutionFragment
import java.util.LinkedList

class ExerciseFragment : SolutionFragment() {

    private lateinit var exerciseViewModel: ExerciseViewModel
    private lateinit var binding: FlowPanelBinding

    private var answersLocked = false

    private val elementBindings = LinkedList<LabelBinding>()
    override val evaluation get() = exerciseViewModel.exercise

    private val orderedElementBindings = LinkedList<SummaryBinding>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the exercise and its answer list survive recreation of the
        // view.
        exerciseViewModel = ViewModelProviders.of(this)[ExerciseViewModel::class.java]
        val arguments = arguments
        if (arguments != null) {
            val exercise = arguments.getParcelable<OrderedExercise>("EXERCISE")

            if (exercise != null) {
                exerciseViewModel.exercise = exercise

                // Blocks built from the question document tree
                var blocks = LinkedList<Completable>()

                binding = DataBindingUtil.inflate(
                    inflater, R.layout.ordered_exercise_fragment, container,
                    false
                )

                var root = binding.linearLayout
                blocks.addAll(BlockListBuilder.buildBlocks(
                    context,
                    root,
                    exercise.questionDocumentTree
                ).map { it.subject })

                renderElements(exerciseViewModel.exercise)

                complete()
            }
        }

        // binding is only set when the EXERCISE argument is present, so without it this access
        // throws.
        return binding.root
    }

    /**
     * For each [OrderedElement]:
     * - transform its HTML to cleaner text
     * - render it as a [LabelBinding] through [createElementView] and attach it to screen
     * When user clicks on a [LabelBinding] the item is added to the answers and
     * a [SummaryBinding] is created to render it on screen.
     * @param exercise exercise to render
     */
    private fun renderElements(exercise: OrderedExercise) {
        exercise.elements
            .forEach {
                // Turns non-breaking space entities into the real character and drops one
                // surrounding paragraph tag; text without both tags is left as is.
                it.text = it.text
                    .replace("&nbsp;", "\u00a0")
                    .removeSurrounding(prefix = "<p>", suffix = "</p>")
                val elementBinding = createElementView(it)
                binding.secondFlowLayout.addView(elementBinding.root)
                elementBindings.add(elementBinding)
            }
    }

    /**
     * Create the view for each ordered element and attached the click listener to
     * enable user to move it to the field built for the answer
     * @param elementSubject the ordered element
     */
    private fun createElementView(elementSubject: OrderedElement): LabelBinding {
        val elementBinding = DataBindingUtil.inflate<LabelBinding>(
            layoutInflater,
            R.layout.ordered_element,
            null,
            false
        )

        elementBinding.item = elementSubject

        elementBinding.labelView.setOnClickListener {
            // An element already in the answer ignores further taps, so each one appears at most
            // once; once results are shown, no element can be added.
            if (!elementSubject.dropped && !answersLocked) {
                addAnswerSlot(elementBinding, elementSubject)
            }
        }

        return elementBinding
    }

    /**
     * When an element of the set is clicked then:
     * - Highlight its `elementTitleTextView` (see [ElementAnimations])
     * - Create a [SummaryBinding]
     * - Declare the element as `dropped`
     * - Add it to root layout and shows it (see [ElementAnimations])
     * - Attach on click listener to it to allow removing it from the answer when clicked
     * @param elementBinding the [LabelBinding] where the label has to be highlighted
     * @see [removeAnswerSlot] for the inverse operation
     */
    private fun addAnswerSlot(elementBinding: LabelBinding, elementSubject: OrderedElement) {
        ElementAnimations.highlight(elementBinding.labelView)

        val orderedElementBinding = DataBindingUtil.inflate<SummaryBinding>(
            layoutInflater,
            R.layout.ordered_answer_element,
            null,
            false
        )
        elementSubject.dropped = true
        binding.firstFlowLayout.addView(orderedElementBinding.root)
        ElementAnimations.slideIn(orderedElementBinding.container)

        val answerElement = OrderingAnswerElement(
            text = elementSubject.text,
            blockId = elementSubject.blockId
        )

        orderedElementBinding.item = answerElement

        // The answer list and orderedElementBindings are appended together so their indexes stay
        // aligned; removeAnswerSlot relies on this.
        exerciseViewModel.exercise.answer.add(answerElement)

        orderedElementBindings.add(orderedElementBinding)

        // Called after the answer changes so validity reflects the new count.
        evaluation.publishValidity()

        orderedElementBinding.titleView.setOnClickListener {
            // Once results are shown, answers can no longer be removed.
            if (!answersLocked) {
                removeAnswerSlot(
                    elementSubject,
                    orderedElementBinding
                )
            }
        }

        binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN)
    }

    private fun removeAnswerSlot(
        elementSubject: OrderedElement,
        elementBinding: SummaryBinding
    ) {
        // Index in the bindings list equals the index of the same item in the answer list, because
        // both are appended and removed in step.
        val elementIndex = orderedElementBindings.indexOf(elementBinding)

        exerciseViewModel.exercise.answer.removeAt(elementIndex)

        orderedElementBindings.remove(elementBinding)

        binding.firstFlowLayout.removeView(elementBinding.root)

        // Matched by identity, since different elements may carry equal text.
        val affectedElementBinding = elementBindings.first { it.item === elementSubject }

        ElementAnimations.unhighlight(affectedElementBinding.labelView)

        evaluation.publishValidity()

        // Cleared last so the element can be added again by a later tap.
        elementSubject.dropped = false
    }

    override fun refresh(force: Boolean) {
        answersLocked = true

        val exercise = exerciseViewModel.exercise

        // Pairs the answer at each position with the expected block id at the same position; zip
        // stops at the shorter list, so unanswered positions are skipped.
        exercise.answer.zip(exercise.solution.elements).forEach { (elementToCheck, solutionBlockId) ->
            elementToCheck.text = elementToCheck.text
                .replace("&nbsp;", "\u00a0")
                .removeSurrounding(prefix = "<p>", suffix = "</p>")

            val answerElementBinding = orderedElementBindings.first {
                it.item === elementToCheck
            }

            // A mismatch hides the given answer and shows the text of the answer item whose
            // blockId matches the expected one; if none matches, the shown text is null.
            if (elementToCheck.blockId != solutionBlockId) {
                ElementAnimations.hide(answerElementBinding.container)

                ElementAnimations.hideText(answerElementBinding.titleView)

                val valueView = answerElementBinding.valueView

                val correspondingElement = exercise.answer.find {
                    it.blockId == solutionBlockId
                }?.text
                    ?.replace("&nbsp;", "\u00a0")

                valueView.text = correspondingElement
                valueView.visibility = View.VISIBLE
            } else {
                ElementAnimations.show(answerElementBinding.container)
            }

            elementToCheck.isCorrected = true
        }
    }

    companion object {
        fun newInstance(exercise: OrderedExercise): ExerciseFragment {
            val fragment = ExerciseFragment()

            val bundle = Bundle()

            bundle.putParcelable("EXERCISE", exercise)

            fragment.arguments = bundle

            return fragment
        }
    }
}
