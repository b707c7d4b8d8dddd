/*
 * Reads and writes session flags through a new FenlerenPreferences on each call, so a null context
 * makes every setter do nothing and every getter return false or 0.
 */
package com.fenleren.android.utils

import android.content.Context
import com.orhanobut.hawk.Hawk

/**
 * Connection, Facebook and first-user flags live in the "fenleren" shared preferences, while the
 * stolen-account flag lives in Hawk.
 */
object SessionPreferences {
    private const val IS_CONNECTED = "isConnected"
    private const val STOLEN_ACCOUNT = "STOLEN_ACCOUNT"
    private const val IS_FACEBOOK = "isFacebook"
    private const val FIRST_USER_ID = "FIRST_USER_ID"

    fun setConnected(context: Context?, isConnected: Boolean) {
        val sp = FenlerenPreferences(context)
        sp.setBoolean(IS_CONNECTED, isConnected)
    }

    /**
     * Returns false both when the flag was never set and when the context is null.
     */
    fun isConnected(context: Context?): Boolean {
        val sp = FenlerenPreferences(context)

        return sp.getBoolean(IS_CONNECTED)
    }

    /**
     * Needs no context, but Hawk must already be initialised before this call or isStolenAccount.
     */
    fun setStolenAccount(stolenAccount: Boolean) {
        Hawk.put(STOLEN_ACCOUNT, stolenAccount)
    }

    /**
     * Hawk.contains makes an unset flag read as false. The cast throws ClassCastException if a
     * non-Boolean value was stored under this key.
     */
    fun isStolenAccount(): Boolean {
        return if (Hawk.contains(STOLEN_ACCOUNT)) {
            Hawk.get<Any>(STOLEN_ACCOUNT) as Boolean
        } else false
    }

    fun isFacebook(context: Context?): Boolean {
        val sp = FenlerenPreferences(context)

        return sp.getBoolean(IS_FACEBOOK)
    }

    fun setFacebook(context: Context?, facebook: Boolean) {
        val sp = FenlerenPreferences(context)
        sp.setBoolean(IS_FACEBOOK, facebook)
    }

    /**
     * After removal, isFacebook reports false again, the same as if the flag had never been set.
     */
    fun clearFacebook(context: Context?) {
        val sp = FenlerenPreferences(context)
        sp.remove(IS_FACEBOOK)
    }

    fun setFirstUserId(context: Context?, userId: Int) {
        val sp = FenlerenPreferences(context)
        sp.setInt(FIRST_USER_ID, userId)
    }

    /**
     * Returns 0 when no id is stored, after clearFirstUserId, or when the context is null.
     */
    fun getFirstUserId(context: Context?): Int {
        val sp = FenlerenPreferences(context)

        return sp.getInt(FIRST_USER_ID)
    }

    fun clearFirstUserId(context: Context?) {
        val sp = FenlerenPreferences(context)
        sp.remove(FIRST_USER_ID)
    }

}
