package com.fenleren.android.remote.auth

import com.google.gson.annotations.SerializedName
import com.fenleren.android.summary.error.AccountType

/**
 * Signup request.
 */
data class SignupRequest(
    @SerializedName("levelId") private val levelId: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("password") private val password: String?,
    @SerializedName("birthdate") val birthDate: Long,
    @SerializedName("accountType") private val accountType: String = AccountType.STUDENT.label,
    @SerializedName("facebookUserId") private val facebookUserId: String? = null,
    @SerializedName("facebookAccessToken") private val facebookAccessToken: String? = null,
    @SerializedName("googleUserId") private val googleUserId: String? = null,
    @SerializedName("googleAccessToken") private val googleAccessToken: String? = null,
    @SerializedName("marketingCommunicationAllowed") private val marketingCommunicationAllowed: Boolean?,
    val phoneNumber: String? = null,
    val phoneCommercialOffers: Boolean = false
)
