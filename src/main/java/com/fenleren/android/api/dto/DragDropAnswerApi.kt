/*
 * Answer that, under "dropzones", maps each Long key to a list of Long ids, plus optional
 * sub-answers.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

data class DragDropAnswerApi(
        @SerializedName("dropzones") val answer: Map<Long, List<Long>>,
        @SerializedName("subExercises") val subExercises: List<Answer>?,
        var exerciseId: String

) : Answer {

    /**
     * Returns only exerciseId, even when subExercises is set.
     */
    override fun getExerciseIds(): List<String> {
        val ids = ArrayList<String>()
        ids.add(exerciseId)
        return ids
    }

}
