/*
 * Holds a values list and placeholder text for one input, each null when absent from the JSON.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

data class InputApi(
        @SerializedName("values")       var values:         List<String>? = null,
        @SerializedName("placeholder")  var placeholder:    String? = null
)
