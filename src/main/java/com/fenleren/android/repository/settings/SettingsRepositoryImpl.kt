/*
 * Provides an empty implementation of Placeholder, imported under the alias SettingsRepository.
 */
package com.fenleren.android.repository.settings

import com.fenleren.android.network.audio.Placeholder as SettingsRepository

class SettingsRepositoryImpl : SettingsRepository
