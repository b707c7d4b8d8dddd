/*
 * Answer holding links from one Long id to another under "links", plus optional sub-answers.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

data class CouplesAnswerApi(
        @SerializedName("links") val answer: Map<Long, Long>,
        @SerializedName("subExercises") val subExercises: List<Answer>?,
        var exerciseId: String

) : Answer {

    /**
     * Returns only exerciseId; subExercises add no ids.
     */
    override fun getExerciseIds(): List<String> {
        val ids = ArrayList<String>()
        ids.add(exerciseId)
        return ids
    }

}
