/*
 * Holds two nullable user settings from JSON; the first property's Kotlin name differs from its
 * JSON key.
 */
package com.fenleren.android.network.common.base

import com.google.gson.annotations.SerializedName

data class UserConfig(
    @SerializedName("areParentsAllowedToSeeUsage")
    val visibleInParentDashboard: Boolean?,
    @SerializedName("marketingCommunicationAllowed")
    val marketingCommunicationAllowed: Boolean?)
