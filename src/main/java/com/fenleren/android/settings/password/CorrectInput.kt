/*
 * Singleton state for a form whose every field passed validation.
 */
package com.fenleren.android.settings.password

object CorrectInput : PasswordViewState()
