/*
 * Sealed root of the password view states, so its subclasses stay within this package and module.
 */
package com.fenleren.android.settings.password

sealed class PasswordViewState
