/*
 * Holds one optional message per password form field, where null means the field passed and each
 * field defaults to DefaultConfig.
 */
package com.fenleren.android.settings.password

import com.fenleren.android.common.DefaultConfig
import com.fenleren.android.common.ResourceMessage

data class ChangePasswordFormValidation(
    val presentPasswordError: ResourceMessage? = DefaultConfig,
    val newPasswordError: ResourceMessage? = DefaultConfig,
    val newPasswordConfirmedError: ResourceMessage? = DefaultConfig
)
