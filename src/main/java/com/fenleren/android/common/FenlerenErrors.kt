/*
 * Gson maps the errors and fenlerenErrors JSON keys into two lists that default to empty; errors
 * stays private.
 */
package com.fenleren.android.common

import com.google.gson.annotations.SerializedName

data class FenlerenErrors(
        @SerializedName("errors")
        private val errors: List<String> = emptyList(),
        @SerializedName("fenlerenErrors")
        val fenlerenErrors: List<FenlerenError> = emptyList()
)
