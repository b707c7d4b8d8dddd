/*
 * View state carrying the per-field errors of a failing form.
 */
package com.fenleren.android.settings.password

data class IncorrectInput(val formValidation: ChangePasswordFormValidation) : PasswordViewState()
