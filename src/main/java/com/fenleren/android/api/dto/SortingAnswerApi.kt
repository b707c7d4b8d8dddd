/*
 * Answer holding an ordered list of strings under the "text" key, with optional sub-answers.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

data class SortingAnswerApi(
        @SerializedName("text") val answer: List<String>,
        @SerializedName("subExercises") val subExercises: List<Answer>?,
        var exerciseId: String

) : Answer {

    /**
     * Returns only exerciseId; sub-answers contribute no ids.
     */
    override fun getExerciseIds(): List<String> {
        val ids = ArrayList<String>()
        ids.add(exerciseId)
        return ids
    }
}
