/*
 * Shows one exercise page. The exercise arrives serialized in the arguments, and once the view
 * exists, the exercise and its children are walked depth first. Each one gets its own FrameLayout
 * in the layout's LinearLayout container and a child fragment chosen by exercise type. Children
 * that are SolutionFragment are kept in items in walk order, and setInteractionEnabled,
 * checkSolutions and resetItems act on that list, so they only reach fragments gathered by the
 * last onViewCreated.
 */
package com.fenleren.android.evaluation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.fenleren.android.evaluation.solution.SolutionFragment
import com.fenleren.android.evaluation.choice.QcmExercise
import com.fenleren.android.evaluation.choice.QcmFragment
import com.fenleren.android.evaluation.couples.CouplesExercise
import com.fenleren.android.evaluation.couples.MatchingFragment
import com.fenleren.android.evaluation.dragdrop.DragDropExercise
import com.fenleren.android.evaluation.empty.EmptyExercise
import com.fenleren.android.evaluation.empty.EmptyExerciseFragment
import com.fenleren.android.evaluation.exercise.InputExercise
import com.fenleren.android.evaluation.identify.IdentifyExercise
import com.fenleren.android.evaluation.identify.IdentifyFragment
import com.fenleren.android.evaluation.input.PreciseAnswerExercise
import com.fenleren.android.evaluation.input.TextAnswerFragment
import com.fenleren.android.evaluation.ordering.OrderedExercise
import com.fenleren.android.evaluation.sorting.SortingExercise
import com.fenleren.android.evaluation.sorting.SortingFragment
import com.fenleren.android.evaluation.model.ExerciseBase

class ExerciseFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(exercise: ExerciseBase): ExerciseFragment =
            ExerciseFragment().apply {
                arguments = Bundle().apply {
                    // The exercise goes through the arguments bundle so the fragment can be
                    // recreated with it; ExerciseBase must be Serializable.
                    putSerializable("exo_param", exercise)
                }
            }
    }

    /**
     * Set in onCreate from the arguments; when the fragment has no arguments it stays null and no
     * exercise views are added.
     */
    private var exercise: ExerciseBase? = null
    private val items = ArrayList<SolutionFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            exercise = it.getSerializable("exo_param") as ExerciseBase
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared first so a recreated view does not keep the fragments gathered for the previous
        // one.
        items.clear()
        addExerciseTree(exercise)
    }

    /**
     * The walk is pre-order: a parent's frame is added before its children's, so a root with
     * children [a, b] gives frames root, a, b in that order.
     */
    private fun addExerciseTree(exercise: ExerciseBase?) {
        if (exercise != null) {
            addExerciseView(exercise)
            val children = exercise.children
            children?.forEach {
                addExerciseTree(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_exercise, container, false)
    }

    private fun createItemFragment(exercise: ExerciseBase): Fragment? {
        // The first matching branch wins, so a type that extends another listed type needs its
        // branch above the parent's. Unknown types give null, and their frame stays empty.
        return when (exercise) {
            is SortingExercise -> SortingFragment.newInstance(exercise)
            is QcmExercise -> QcmFragment.newInstance(exercise)
            is OrderedExercise -> com.fenleren.android.evaluation.ordering.ExerciseFragment.newInstance(
                exercise
            )
            is CouplesExercise -> MatchingFragment.newInstance(exercise)
            is DragDropExercise -> com.fenleren.android.evaluation.dragdrop.ExerciseFragment.newInstance(
                exercise
            )
            is IdentifyExercise -> IdentifyFragment.newInstance(exercise)
            is PreciseAnswerExercise -> TextAnswerFragment.newInstance(
                exercise
            )
            is InputExercise -> com.fenleren.android.evaluation.exercise.ExerciseFragment.newInstance(
                exercise
            )
            is EmptyExercise -> EmptyExerciseFragment.newInstance(exercise)
            else -> null
        }
    }

    private fun addExerciseView(exercise: ExerciseBase) {
        // Without an attached context, nothing is added for this exercise.
        context?.also { context ->
            FrameLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The label must parse as an Int, so "3" gives container id 3. Labels need to
                // differ across the tree, since the child fragment is found again by this id.
                id = exercise.label.toInt()
            }.also { frameLayout ->
                (view?.findViewById<View>(R.id.exercise_container) as LinearLayout).addView(frameLayout)

                // A recreated view finds the child added for its container before, which the
                // child fragment manager shows again.
                val fragment = childFragmentManager.findFragmentById(frameLayout.id) ?: createItemFragment(exercise)
                fragment?.let {
                    // Only SolutionFragment children join items; other children are shown but get
                    // no refresh, solutions or reset.
                    if (it is SolutionFragment) items.add(it)

                    // The child goes through this fragment's child fragment manager with an empty
                    // tag, looked up by the container id.
                    if (!it.isAdded) {
                        childFragmentManager.beginTransaction().add(frameLayout.id, fragment, "").commit()
                    }
                }
            }
        }
    }
    /**
     * Passes the flag to each kept SolutionFragment's refresh, in walk order.
     */
    fun setInteractionEnabled(enabled: Boolean) {
        items.forEach { fragment ->
            fragment.refresh(enabled)
        }
    }

    /**
     * The page's first child, the exercise itself, gets the full solutions list and the page
     * fragment passed in: one solution button a page.
     */
    fun checkSolutions(solutions: List<String>, currentFragment: Fragment) {
        // items holds only SolutionFragment instances in pre-order, so this is the first one found
        // in the walk; when there are none, nothing happens.
        items.firstOrNull()?.let { solutionFragment ->
            if (solutionFragment is SolutionFragment) {
                solutionFragment.showSolutions(solutions, currentFragment)
            }
        }
    }

    /**
     * Calls submitAnswer on the kept fragments that are the exercise package's ExerciseFragment
     * and leaves the others as they are.
     */
    fun resetItems() {
        items.forEach { fragment ->
            if (fragment is com.fenleren.android.evaluation.exercise.ExerciseFragment)
                fragment.submitAnswer()
        }
    }
}
