package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

/**
 * "fenlerenApplications" maps to applications, which stays null if the key is absent.
 */
data class EvaluationApi(
        @SerializedName("fenlerenApplications") var applications: List<EvaluationApplication>? = null
)
