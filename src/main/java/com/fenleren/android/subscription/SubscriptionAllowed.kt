/*
 * Gson-mapped response that carries the canSubscribe flag from JSON.
 */
package com.fenleren.android.subscription

import com.google.gson.annotations.SerializedName

data class SubscriptionAllowed(
    @SerializedName("canSubscribe")
    var canSubscribe: Boolean
)
