/*
 * Bundles the registration fields: every string may be null, but birthdate must be a Long.
 */
package com.fenleren.android.model.register

data class RegisterData(
    var firstName: String?,
    var lastName: String?,
    var email: String?,
    var password: String?,
    var sex: String?,
    var birthdate: Long
)
