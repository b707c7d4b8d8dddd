/*
 * Serializable user profile built from an id and access token, with optional personal fields
 * defaulting to null.
 */
package com.fenleren.android.account2

import java.io.Serializable

data class UserProfile @JvmOverloads constructor(
    val id: String,
    val accessToken: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val birthDate: String? = null,
    private val gender: String? = null
) : Serializable{
    /**
     * True only when first name, last name and email are all non-empty; birth date and gender are
     * ignored.
     */
    val isComplete get() = !(firstName.isNullOrEmpty() || lastName.isNullOrEmpty() || email.isNullOrEmpty())
}
