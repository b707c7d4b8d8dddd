/*
 * Holds an error code and message filled by Gson and maps the code to a string resource for
 * display, with equality based on both fields.
 */
package com.fenleren.android.common

import com.google.gson.annotations.SerializedName
import com.fenleren.android.R

class FenlerenError {
    @SerializedName("errorCode")
    private var errorCode: String? = null

    @SerializedName("message")
    private var message: String? = null

    /**
     * An unknown or null code falls back to the generic contact-us message.
     */
    val errorStringRes: Int get() =
        when (errorCode) {
            "update_with_same_email" -> {
                R.string.update_with_same_email
            }
            "account_with_same_email_exists" -> {
                R.string.signup_form_email_taken_error
            }
            "invalid_password" -> {
                R.string.account_password_current_password_error
            }
            else -> {
                R.string.error_occurred_contact_us
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FenlerenError) return false

        return errorCode == other.errorCode && message == other.message
    }

    override fun hashCode(): Int {
        // hashCode on a null String gives 0, so an error with both fields null hashes to 0.
        var result = errorCode.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String = "FenlerenError(errorCode=$errorCode, message=$message)"
}
