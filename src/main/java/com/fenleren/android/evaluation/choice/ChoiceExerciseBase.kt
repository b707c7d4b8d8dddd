/*
 * Exposes a subclass-supplied QcmAnswer as the exercise content, and derives validity from whether
 * that answer has a selection.
 */
package com.fenleren.android.evaluation.choice

import com.fenleren.android.evaluation.model.Exercise
import com.fenleren.android.evaluation.model.ExerciseBase

abstract class ChoiceExerciseBase : ExerciseBase() {
    override val content: Exercise
        get() = exerciseFragment

    override val isValidated: Boolean
        get() = fragment!!.hasAnswer()

    /**
     * Both content and isValidated force this to non-null, so reading either while it is null
     * throws.
     */
    abstract val fragment: QcmAnswer?

    val exerciseFragment: QcmAnswer
        get() = fragment!!
}
