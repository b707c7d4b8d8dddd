/*
 * Answer that sends word groups with selected flags. getExerciseIds returns a one-element list
 * holding its own exerciseId and leaves out any ids from subExercises.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

data class IdentifyAnswerApi(
        @SerializedName("word_groups")  private val answer: List<IdentifyElementApi>,
        @SerializedName("subExercises") private val subExercises: List<Answer>?,
        private var exerciseId: String
) : Answer {
    override fun getExerciseIds(): MutableList<String> {
        return ArrayList<String>().apply {
            add(exerciseId)
        }
    }
}
