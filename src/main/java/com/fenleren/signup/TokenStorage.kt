package com.fenleren.signup

import com.fenleren.android.token.Token

/**
 * Null tokens are skipped, so a previously stored value under either key is left in place.
 */
object TokenStorage {

    fun saveToken(shortLivedToken: String?) {
        shortLivedToken?.let { com.d.a.g.a("TOKEN", it) }
    }

    fun saveLongToken(longLivedToken: String?) {
        longLivedToken?.let { com.d.a.g.a("LONG_TOKEN", it) }
    }

    /**
     * Saves each token independently; one being null does not stop the other from being stored.
     */
    fun saveTokens(token: Token) {
        saveToken(token.shortLivedToken)
        saveLongToken(token.longLivedToken)
    }
}
