/*
 * Gson target for one exercise, holding its question and explanation blocks, choices, input data
 * and solution, and nesting subExercises of the same type.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName
import com.fenleren.android.api.document.DocumentBlockApi

/**
 * Every property has a default, so Kotlin supplies a no-argument constructor, and keys missing
 * from the JSON stay null, or 0 for behaviorValue. elements and solution are typed Any, so their
 * runtime type follows the JSON.
 */
data class ExerciseApi (
        @SerializedName("id") var id: String? = null,
        @SerializedName("questionBlocks") var questionBlocks: List<DocumentBlockApi>? = null,
        @SerializedName("behavior") var behaviorValue: Int = 0,
        @SerializedName("choices") var choices: List<ChoiceApi>? = null,
        @SerializedName("subExercises") var subExercises: List<ExerciseApi>? = null,
        @SerializedName("elements") var elements: List<Any>? = null,
        @SerializedName("dropzones") var dropzones: List<DropZone>? = null,
        @SerializedName("elementLists") var elementLists: List<List<Element>>? = null,
        @SerializedName("textWithInputArray") var textWithInputArray: TextWithInputArray? = null,
        @SerializedName("solution") var solution: Any? = null,
        @SerializedName("explainedSolutionBlocks") var explainedSolution: List<DocumentBlockApi>? = null
)
