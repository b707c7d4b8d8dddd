/*
 * Password-reset request body; Gson takes its JSON field names from the annotations, and
 * facebookId defaults to null.
 */
package com.fenleren.android.connection.forgottenpassword

import com.google.gson.annotations.SerializedName

data class Email(@SerializedName("email") val email: String, @SerializedName("facebookId") val facebookId: String? = null)
