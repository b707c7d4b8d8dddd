/*
 * Wraps one token string, which Gson maps to the JSON key "token".
 */
package com.fenleren.android.model

import com.google.gson.annotations.SerializedName

data class EmailToken (
        @SerializedName("token")
        var token: String
)
