/*
 * Describes an identify question with its selectable elements, the expected solution and optional
 * sub-exercises. Its answer content is rebuilt from the current elements on every read. It counts
 * as validated once any element is selected.
 */
package com.fenleren.android.evaluation.identify

import com.fenleren.android.api.document.Root
import com.fenleren.android.evaluation.model.Exercise
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.model.QuestionType
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IdentifyExercise(
    override val id: String,
    override val questionIndex: Int,
    override val questionDocumentTree: Root?,
    override val behavior: QuestionType = QuestionType.IDENTIFY,
    var applicationId: Long? = null,
    var containsMathjax: Boolean = false,
    var isRelated: Boolean,
    val elements: List<IdentifyElement>,
    val solution: IdentifySolution,
    override val explainedSolution: Root?,
    override val subExercise: List<ExerciseBase>?
) : ExerciseBase() {

    override val content: Exercise
        get() = toIdentifyAnswer()

    override val isValidated: Boolean
        get() = elements.any { it.selected }

    fun toIdentifyAnswer(): IdentifyAnswer {
        // Throws if applicationId was never set. The elements list is passed as the same
        // reference, so selections toggled later also show up in answers that were already built.
        return IdentifyAnswer(
            applicationId = applicationId!!,
            exerciseId = id,
            elements = elements,
            subExercisesAnswers = subExercise?.map { it.content }
        )
    }
}
