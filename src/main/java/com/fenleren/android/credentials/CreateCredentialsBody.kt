/*
 * CreateCredentialsBody is the Gson body for setting a new email and password; its parentPassword
 * property is serialized under the "currentPassword" key.
 */
package com.fenleren.android.credentials

import com.google.gson.annotations.SerializedName

data class CreateCredentialsBody(
        @SerializedName("newEmail") val newEmail: String,
        @SerializedName("newPassword") val newPassword: String,
        @SerializedName("currentPassword") val parentPassword: String)
