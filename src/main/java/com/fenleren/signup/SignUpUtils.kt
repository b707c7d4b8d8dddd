/*
 * Provides the sign-up form helpers. The name validators return null when the input is valid and a
 * ResourceMessage otherwise. Birth dates are formatted in the device locale's medium date style,
 * and MM/dd/yyyy text is parsed into a Date or into epoch millis.
 */
package com.fenleren.signup

import android.text.TextUtils

import com.fenleren.android.common.DefaultConfig
import com.fenleren.android.common.ResourceMessage

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

private val firstNameErrorRes = R.string.signup_error_first_name
private val lastNameErrorRes = R.string.signup_error_last_name
val emailErrorRes = R.string.signup_error_email
val passwordErrorRes = R.string.signup_error_password
val phoneErrorRes = R.string.signup_error_phone
val termsErrorRes = R.string.signup_error_terms

// French mobile numbers: 06/07 or +33 6/7, followed by four pairs of digits
val phoneRegex: Regex = Regex("^(?:\\+?33|0)\\s*[6-7](?:[\\s.-]*\\d{2}){4}$")

fun formatBirthDate(dateOfBirth: Calendar): String {
    return DateFormat.getDateInstance(DateFormat.MEDIUM).format(dateOfBirth.getTime())
}

fun formatBirthDateMillis(millis: Long): String {
    return DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(millis))
}

fun validateFirstName(value: String?): ResourceMessage? {
    return validateName(value, firstNameErrorRes)
}

fun validateLastName(value: String?): ResourceMessage? {
    return validateName(value, lastNameErrorRes)
}

private fun validateName(value: String?, errorRes: Int): ResourceMessage? {
    var error: ResourceMessage? = null
    // A null value or whitespace-only input gets DefaultConfig instead of the field's message,
    // which keeps a blank field apart from a badly sized one.
    if (TextUtils.isEmpty(value?.trim())) {
        error = DefaultConfig as ResourceMessage?
    } else if (value?.trim()?.length!! < 2 || value?.trim()?.length!! > 50) {
        error = ResourceMessage(errorRes)
    }
    return error
}

fun parseFacebookDateToMillis(facebookDate: String): Long? {
    val date = parseFacebookDate(facebookDate)
    return date?.time
}

fun parseFacebookDate(facebookDate: String): Date? {
    // SimpleDateFormat is lenient by default, so a month of 13 rolls into the next year instead of
    // failing. The parsed Date is local midnight of that day, and unparseable text yields null.
    val format = SimpleDateFormat("MM/dd/yyyy")
    return try {
        format.parse(facebookDate)
    } catch (e: ParseException) {
        null
    }

}
