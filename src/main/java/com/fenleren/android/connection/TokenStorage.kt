/*
 * Reads the tokens from Hawk: token falls back to an empty string when none is stored, while
 * longToken is null, which signOut counts as no session unless the connected flag is set.
 */
package com.fenleren.android.connection

import com.fenleren.android.token.Token
import com.orhanobut.hawk.Hawk

/**
 * The session's tokens, kept in Hawk under "TOKEN" (short-lived, sent as is in the Authorization
 * header) and "LONG_TOKEN" (long-lived, used to refresh). Writing goes through the signup
 * TokenStorage, which owns the keys' writes.
 */
object TokenStorage {

    /**
     * Lets Java reach the object as TokenStorage.instance.
     */
    @JvmField
    val instance = this

    val token: String
        @JvmName("token") get() = getToken()

    fun getToken(): String = Hawk.get<String>("TOKEN", "")

    val longToken: String?
        get() = Hawk.get<String>("LONG_TOKEN")

    fun saveToken(token: Token) = com.fenleren.signup.TokenStorage.saveTokens(token)

    fun clear() {
        Hawk.delete("TOKEN")
        Hawk.delete("LONG_TOKEN")
    }
}
