/*
 * Holds the long-lived and short-lived token strings under their Gson names; both default to null.
 */
package com.fenleren.android.remote.auth

import com.google.gson.annotations.SerializedName

data class Tokens(
    @SerializedName("longLivedToken") var longLivedToken: String? = null,
    @SerializedName("shortLivedToken") var shortLivedToken: String? = null
)
