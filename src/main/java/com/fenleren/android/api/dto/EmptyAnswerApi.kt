/*
 * Answer with no value of its own, only optional sub-answers keyed by string and an exerciseId.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

data class EmptyAnswerApi(
        @SerializedName("subExercises") val subExercises: Map<String, Answer>?,
        var exerciseId: String

) : Answer {

    /**
     * Sub-answer keys are not included.
     */
    override fun getExerciseIds(): List<String> {
        val ids = ArrayList<String>()
        ids.add(exerciseId)
        return ids
    }
}
