/*
 * Displays an EmptyExercise handed over through fragment arguments. newInstance stores the
 * exercise under the "EXERCISE" key. onCreateView reads it back, publishes its validity and builds
 * the solution tree's blocks into questionLayout. The base SolutionFragment reaches the exercise
 * through evaluation.
 */
package com.fenleren.android.evaluation.empty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fenleren.android.document3.BlockListBuilder
import com.fenleren.android.evaluation.ResourceIds
import com.fenleren.android.evaluation.solution.SolutionFragment
import com.fenleren.android.evaluation.model.ExerciseBase
import java.util.LinkedList

class EmptyExerciseFragment : SolutionFragment() {
    /**
     * Assigned only when the argument is present, so reading evaluation before onCreateView, or
     * without an argument, throws.
     */
    lateinit var exercise: EmptyExercise

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ResourceIds.Layout.fragment_empty_exercise, container, false).also { v ->
            val buttons: MutableList<Any?> = LinkedList()
            // With no "EXERCISE" argument, the inflated layout is returned with no blocks added.
            arguments?.getParcelable<EmptyExercise>("EXERCISE")?.let {
                exercise = it
                exercise.publishValidity()
                v.findViewById<LinearLayout>(ResourceIds.Id.questionLayout).also { questionLayout ->
                    buttons.addAll(
                        BlockListBuilder.buildBlocks(context, questionLayout, exercise.solutionTree)
                            .map { it.subject }
                    )
                }
            }
        }
    }

    override val evaluation: ExerciseBase
        get() = exercise

    /**
     * Does nothing, so refresh requests leave the view unchanged.
     */
    override fun refresh(updated: Boolean) {
    }

    fun clearViewCache() { // No cache used
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object Factory {
        /**
         * Parcels the exercise into the arguments so that onCreateView can read it back under the
         * same key.
         */
        fun newInstance(exercise: EmptyExercise): EmptyExerciseFragment {
            return EmptyExerciseFragment().also {
                it.arguments = Bundle().also {
                    it.putParcelable("EXERCISE", exercise)
                }
            }
        }
    }

}
