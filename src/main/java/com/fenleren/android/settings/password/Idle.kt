/*
 * Singleton password view state that carries no data at all.
 */
package com.fenleren.android.settings.password

object Idle : PasswordViewState()
