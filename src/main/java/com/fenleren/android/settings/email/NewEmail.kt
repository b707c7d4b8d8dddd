/*
 * Request body for an email change, which Gson serializes under the key newEmail.
 */
package com.fenleren.android.settings.email

import com.google.gson.annotations.SerializedName

data class NewEmail (@SerializedName("newEmail") val newEmail: String)
