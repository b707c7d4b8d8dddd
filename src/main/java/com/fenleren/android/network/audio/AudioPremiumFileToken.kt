/*
 * Gson-mapped holder for one nullable token string read from JSON.
 */
package com.fenleren.android.network.audio

import com.google.gson.annotations.SerializedName

data class AudioPremiumFileToken(
    @SerializedName("premiumFileToken")
    val premiumFileToken: String?
)
