/*
 * Pairs an HTML fragment with an optional input. Either one is null when missing from the JSON.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

data class InputPart(
        @SerializedName("innerHtml")    var innerHtml:  String? = null,
        @SerializedName("input")        var input:      InputApi? = null
)
