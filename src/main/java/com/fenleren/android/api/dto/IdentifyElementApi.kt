/*
 * Holds one word group's text and whether it is selected, mapped by Gson.
 */
package com.fenleren.android.api.dto

import com.google.gson.annotations.SerializedName

data class IdentifyElementApi (
        @SerializedName("text")         private val text: String,
        @SerializedName("selected")     private val selected: Boolean
)
