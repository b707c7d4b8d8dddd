package com.fenleren.android.profile

import com.google.gson.annotations.SerializedName

/**
 * Payload for a profile's new school year; levelId may be null.
 */
data class ProfileNewYear(
    /** The account type of the user */
    @SerializedName("accountType")
    val accountType: String,
    /** The new level of the current student */
    @SerializedName("levelId")
    val levelId: Int?
)
