/*
 * Answer that sends choices as a map from key to Boolean. getExerciseIds builds a fresh
 * one-element list containing exerciseId on each call.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

data class QcmAnswerApi(
        @SerializedName("choices") private val answer: Map<String, Boolean>,
        @SerializedName("subExercises") private val subExercises: List<Answer>?,
        private var exerciseId: String
) : Answer {
    override fun getExerciseIds(): MutableList<String> {
        return ArrayList<String>().apply {
            add(exerciseId)
        }
    }
}
