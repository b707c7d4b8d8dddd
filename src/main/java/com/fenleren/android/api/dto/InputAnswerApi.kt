/*
 * Answer carrying the typed input strings. exerciseId has no annotation, so Gson uses its field
 * name, and it is the only id returned.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

data class InputAnswerApi(
        @SerializedName("inputs") private val answer: List<String>,
        @SerializedName("subExercises") private val subExercises: List<Answer>?,
        private var exerciseId: String
) : Answer {
    override fun getExerciseIds(): MutableList<String> {
        return ArrayList<String>().apply {
            add(exerciseId)
        }
    }
}
