/*
 * Saves short- and long-lived tokens into Hawk under the keys TOKEN and LONG_TOKEN. A null token
 * is skipped, which leaves any earlier stored value in place.
 */
package com.fenleren.signup

import com.fenleren.android.token.Token

object TokenStorage {

    fun saveToken(shortLivedToken: String?) {
        shortLivedToken?.let { com.orhanobut.hawk.Hawk.put("TOKEN", it) }
    }

    fun saveLongToken(longLivedToken: String?) {
        longLivedToken?.let { com.orhanobut.hawk.Hawk.put("LONG_TOKEN", it) }
    }

    fun saveTokens(token: Token) {
        saveToken(token.getShortLivedToken())
        saveLongToken(token.getLongLivedToken())
    }
}
