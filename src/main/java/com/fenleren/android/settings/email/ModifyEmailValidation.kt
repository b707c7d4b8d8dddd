/*
 * Holds one error per email field, where null means that field passed. Both fields default to the
 * DefaultConfig marker.
 */
package com.fenleren.android.settings.email

import com.fenleren.android.common.DefaultConfig
import com.fenleren.android.common.ResourceMessage

data class ModifyEmailValidation (
    val newEmailError: ResourceMessage? = DefaultConfig,
    val newEmailConfirmedError: ResourceMessage? = DefaultConfig
)
