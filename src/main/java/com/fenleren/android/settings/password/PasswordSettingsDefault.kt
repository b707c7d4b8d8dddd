/*
 * Provides one shared PasswordViewState instance built with no constructor arguments.
 */
package com.fenleren.android.settings.password

object PasswordSettingsDefault : PasswordViewState()
