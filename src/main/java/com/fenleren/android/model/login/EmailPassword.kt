/*
 * Carries an email and password as a pair, and either may be null.
 */
package com.fenleren.android.model.login

data class EmailPassword(
    var email: String?,
    var password: String?
)
