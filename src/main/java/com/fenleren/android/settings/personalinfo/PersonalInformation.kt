/*
 * Holds a user's name, birth date and optional phone number under Gson field names, and can be
 * built directly from a User.
 */
package com.fenleren.android.settings.personalinfo

import com.google.gson.annotations.SerializedName
import com.fenleren.android.summary.error.User

data class PersonalInformation(

    @SerializedName("firstName")
    val firstName: String,

    @SerializedName("lastName")
    var lastName: String,

    @SerializedName("birthDate")
    var birthDate: Long,
    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

) {
    /**
     * A missing first or last name becomes an empty string, and phoneNumber is left null.
     */
    constructor(user: User) : this(user.firstName ?: "", user.lastName ?: "", user.birthDate)
}
