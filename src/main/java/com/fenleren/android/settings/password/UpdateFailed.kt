/*
 * View state wrapping the error from a failed password update.
 */
package com.fenleren.android.settings.password

data class UpdateFailed(val error: Throwable) : PasswordViewState()
