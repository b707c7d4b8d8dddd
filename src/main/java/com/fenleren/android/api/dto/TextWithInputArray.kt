/*
 * Gson-mapped HTML layout string and its list of input parts, both nullable with null defaults.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

data class TextWithInputArray(
        @SerializedName("htmlLayout") var htmlLayout: String? = null,
        @SerializedName("parts") var parts: List<InputPart>? = null
)
