/*
 * Holds the compatibility flag that Gson reads from the JSON key "compatible", defaulting to
 * false.
 */
package com.fenleren.android.model.common

import com.google.gson.annotations.SerializedName

data class VersionCheck(
    @SerializedName("compatible")
    var isCompatible: Boolean = false
)
