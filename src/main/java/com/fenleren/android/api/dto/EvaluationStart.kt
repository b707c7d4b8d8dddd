package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

/**
 * Only the document id is sent; Gson names it fenlerenDocumentId in the JSON body.
 */
data class EvaluationStart(
        @SerializedName("fenlerenDocumentId") private val documentId: Long
)
