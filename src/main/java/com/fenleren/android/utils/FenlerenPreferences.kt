package com.fenleren.android.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Wraps the private "fenleren" SharedPreferences with typed reads and writes. With a null context,
 * every write is skipped and every read returns its default (false, 0 or the given value).
 */
class FenlerenPreferences(context: Context?) {
    /**
     * Stays null when no context is given, and the safe calls below rely on that.
     */
    private var preferences: SharedPreferences? = null

    init {
        if (context != null) {
            preferences = context.getSharedPreferences("fenleren", Context.MODE_PRIVATE)
        }
    }

    fun setBoolean(key: String, value: Boolean) {
        // apply() returns at once and writes to disk later. The in-memory value is visible to
        // reads right away.
        preferences?.edit()?.putBoolean(key, value)?.apply()
    }

    fun setInt(key: String, value: Int) {
        preferences?.edit()?.putInt(key, value)?.apply()
    }

    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    fun getInt(key: String): Int {
        return preferences?.getInt(key, 0) ?: 0
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences?.getBoolean(key, defaultValue) ?: defaultValue
    }

    fun remove(key: String) {
        preferences?.edit()?.remove(key)?.apply()
    }
}
