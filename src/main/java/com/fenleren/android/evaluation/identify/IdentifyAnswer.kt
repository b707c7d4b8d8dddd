/*
 * Turns a learner's identify answer into its API correction by mapping each element to its text
 * and selection, and by recursing into any sub-exercise answers.
 */
package com.fenleren.android.evaluation.identify

import com.fenleren.android.api.dto.Answer
import com.fenleren.android.api.dto.IdentifyAnswerApi
import com.fenleren.android.api.dto.IdentifyElementApi
import com.fenleren.android.evaluation.model.Exercise
import kotlinx.android.parcel.Parcelize

@Parcelize
data class IdentifyAnswer(
    val applicationId: Long,
    override val exerciseId: String,
    val elements: List<IdentifyElement>,
    var subExercisesAnswers: List<Exercise>?
) : Exercise {

    override fun getCorrection(): Answer {

        val elementsApi = elements.map {
            IdentifyElementApi(
                text = it.text,
                selected = it.selected
            )
        }
        // A null sub-exercise list stays null in the payload rather than becoming an empty list.
        val subExercisesApi = subExercisesAnswers?.map { it.getCorrection() }

        return IdentifyAnswerApi(
            answer = elementsApi,
            subExercises = subExercisesApi,
            exerciseId = exerciseId
        )
    }
}
