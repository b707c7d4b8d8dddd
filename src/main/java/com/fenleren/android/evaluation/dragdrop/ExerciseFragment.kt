/*
 * Renders one drag-and-drop exercise and records placements in the exercise's drop zone lists.
 * onCreateView loads the exercise into a DragDropViewModel, draws the question blocks, then adds
 * element views to the top flow and zone views to the bottom layout. Each drop or take-back moves
 * a view between containers, updates element state and the zone list in step, and calls
 * publishValidity.
 */
package com.fenleren.android.evaluation.dragdrop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.common.presentation.glide.GlideLoader
import com.fenleren.android.document3.BlockListBuilder
import com.fenleren.android.evaluation.ElementAnimations
import com.fenleren.android.evaluation.ElementState
import com.fenleren.android.evaluation.EvaluationItem
import com.fenleren.android.evaluation.ResourceIds
import com.fenleren.android.evaluation.databinding.FlowBinding
import com.fenleren.android.evaluation.databinding.IconTextBinding
import com.fenleren.android.evaluation.databinding.WebViewBinding
import com.fenleren.android.evaluation.setDefault
import com.fenleren.android.evaluation.solution.SolutionFragment
import java.util.LinkedList

/**
 * Drag-and-drop page: tap an element to pick it up, tap a drop zone to drop it there, tap a dropped element to
 * take it back. The drop zones hold the answer that [DragDropExercise] sends.
 */
class ExerciseFragment : SolutionFragment() {

    /**
     * Both are set in onCreateView. Reading evaluation before then throws, because
     * exerciseViewModel is still uninitialised.
     */
    private lateinit var exerciseViewModel: DragDropViewModel
    private lateinit var binding: FlowBinding

    /**
     * refresh sets this flag and nothing here clears it, so once the solution is shown, every tap
     * is ignored.
     */
    private var answersLocked = false
    /**
     * This is the element that has been picked and is waiting for a zone; null means nothing is
     * picked.
     */
    private var selectedBinding: IconTextBinding? = null

    private val elementBindings = LinkedList<IconTextBinding>()
    override val evaluation get() = exerciseViewModel.exercise

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The exercise is reassigned from the arguments on every onCreateView, which replaces
        // whatever the view model already held.
        exerciseViewModel = ViewModelProviders.of(this)[DragDropViewModel::class.java]
        // requireArguments and !! throw unless newInstance stored the exercise under the EXERCISE
        // key.
        exerciseViewModel.exercise = requireArguments().getParcelable("EXERCISE")!!
        val exercise = exerciseViewModel.exercise

        binding = DataBindingUtil.inflate(inflater, ResourceIds.Layout.drag_drop_fragment, container, false)
        solutionViews.addAll(BlockListBuilder.buildBlocks(context, binding.linearLayout, exercise.questionDocumentTree))

        exercise.elements.forEach { binding.flowLayout.addView(createElementView(it).root) }
        exercise.dropzones.forEach { binding.bottomLayout.addView(createDropZoneView(it).root) }
        return binding.root
    }

    private fun createElementView(element: EvaluationItem): IconTextBinding {
        val elementBinding = DataBindingUtil.inflate<IconTextBinding>(layoutInflater, ResourceIds.Layout.drag_element_view, null, false)
        elementBinding.item = element
        element.imageUrl?.let { GlideLoader.with(this).load(it).into(elementBinding.imageView) }

        elementBinding.root.setOnClickListener {
            if (answersLocked) return@setOnClickListener
            // Tapping a placed element takes it back. Any other tap first resets the previous pick
            // to DEFAULT, then selects this element, so at most one element is ever SELECTED.
            if (element.state == ElementState.ASSOCIATED) {
                takeBack(elementBinding)
            } else {
                selectedBinding?.let { it.item!!.state = ElementState.DEFAULT; it.root.setDefault() }
                selectedBinding = elementBinding
                element.state = ElementState.SELECTED
                ElementAnimations.selectView(elementBinding.root)
            }
        }
        elementBindings.add(elementBinding)
        return elementBinding
    }

    private fun createDropZoneView(zone: DropZone): WebViewBinding {
        val zoneBinding = DataBindingUtil.inflate<WebViewBinding>(layoutInflater, ResourceIds.Layout.dropzone_view, null, false)
        zoneBinding.item = zone
        // The title is HTML: &nbsp; becomes a no-break space, and one surrounding <p>...</p> pair
        // is removed only when both ends are present. For example, "<p>A&nbsp;1</p>" shows "A 1".
        zoneBinding.textView.text = zone.title.replace("&nbsp;", "\u00a0").removeSurrounding(prefix = "<p>", suffix = "</p>")

        zoneBinding.frameLayout.setOnClickListener {
            val elementBinding = selectedBinding
            // A tap on a zone does nothing unless an element is picked. The pick is cleared before
            // the drop so the same element cannot be dropped twice.
            if (answersLocked || elementBinding == null) return@setOnClickListener
            selectedBinding = null
            val element = elementBinding.item!!
            element.state = ElementState.ASSOCIATED
            zone.elements.add(element)
            binding.flowLayout.removeView(elementBinding.root)
            zoneBinding.flowLayout.addView(elementBinding.root)
            elementBinding.root.setDefault()
            evaluation.publishValidity()
        }
        return zoneBinding
    }

    private fun takeBack(elementBinding: IconTextBinding) {
        val element = elementBinding.item!!
        // first throws if no zone holds the element. contains uses EvaluationItem.equals, which
        // includes state, so this lookup must happen while the state is still ASSOCIATED, before
        // the reset below.
        evaluation.dropzones.first { it.elements.contains(element) }.elements.remove(element)
        element.state = ElementState.DEFAULT
        (elementBinding.root.parent as ViewGroup).removeView(elementBinding.root)
        binding.flowLayout.addView(elementBinding.root)
        evaluation.publishValidity()
    }

    /**
     * Marks each dropped element right when its drop zone's solution lists it, wrong otherwise.
     */
    override fun refresh(forced: Boolean) {
        answersLocked = true
        val exercise = exerciseViewModel.exercise
        exercise.dropzones.forEach { zone ->
            val expected = exercise.solution.dropzones[zone.blockId.toString()].orEmpty()
            zone.elements.forEach { element ->
                val view = elementBindings.first { it.item === element }.root
                if (expected.contains(element.blockId.toDouble())) ElementAnimations.showCorrect(view) else ElementAnimations.showWrong(view)
            }
        }
    }

    companion object {
        /**
         * Stores the exercise under the key that onCreateView reads.
         */
        fun newInstance(exercise: DragDropExercise): ExerciseFragment {
            val fragment = ExerciseFragment()
            val bundle = Bundle()
            bundle.putParcelable("EXERCISE", exercise)
            fragment.arguments = bundle
            return fragment
        }
    }
}
