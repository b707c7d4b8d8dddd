/*
 * Request body that Gson serializes into a profile-creation payload with first name, level id, and
 * subscription identifier and gateway.
 */
package com.fenleren.android.curriculum.model

import com.google.gson.annotations.SerializedName

data class CreateProfile(
    @SerializedName("firstName") private val firstName: String,
    @SerializedName("levelId") private val levelId: Int,
    @SerializedName("subscriptionIdentifier") private val subscriptionIdentifier: String,
    @SerializedName("subscriptionGateway") private val subscriptionGateway: String
)
