/*
 * Carries per-field name errors, where a null error means that field passed validation.
 */
package com.fenleren.android.settings.personalinfo

import com.fenleren.android.common.ResourceMessage

data class UpdatePersonalInfoValidation(
    val firstNameError: ResourceMessage? = null,
    val lastNameError: ResourceMessage? = null
) {
    fun isValid(): Boolean {
        return firstNameError == null && lastNameError == null
    }
}
