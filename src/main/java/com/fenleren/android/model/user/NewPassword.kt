/*
 * Pairs the current password with the new one, and either may be null.
 */
package com.fenleren.android.model.user

data class NewPassword(
    var currentPassword: String?,
    var newPassword: String?
)
