/*
 * Bundles one application's answers keyed by exercise id, and reports those keys as its exercise
 * ids.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

data class AnswerSubmission(
        @SerializedName("applicationId") val applicationId: Long,
        @SerializedName("userAnswers") val userAnswers: Map<String, Answer>
) : Answer {

    override fun getExerciseIds(): List<String> {
        return userAnswers.keys.toList()
    }

}
