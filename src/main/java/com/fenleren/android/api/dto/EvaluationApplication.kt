/*
 * Gson-mapped application holding statement blocks, exercises, solution blocks, a required
 * exercise count and three Boolean flags. The class has a no-argument constructor, so each field
 * keeps its default (0, false or null) when its key is absent from the JSON.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName
import com.fenleren.android.api.document.DocumentBlockApi

class EvaluationApplication {
    @SerializedName("id")
    var id: Long = 0
    @SerializedName("enonceBlocks")
    var enonceBlocks: List<DocumentBlockApi>? = null
    @SerializedName("nbExercisesRequired")
    var nbExercisesRequired: Int = 0
    @SerializedName("containsMathjax")
    var containsMathjax: Boolean = false
    @SerializedName("areQuestionsRelated")
    var areQuestionsRelated: Boolean = false
    @SerializedName("ignoreCase")
    var ignoreCase: Boolean = false
    @SerializedName("exercises")
    var exercises: List<ExerciseApi>? = null
    @SerializedName("explainedSolutionBlocks")
    var explainedSolutionBlocks: List<DocumentBlockApi>? = null
}
