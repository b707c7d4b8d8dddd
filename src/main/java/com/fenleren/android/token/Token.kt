/*
 * Holds a long-lived and a short-lived token string, both nullable and read by Gson from their
 * SerializedName keys. It implements Serializable, so it can be written with Java serialization.
 * The fields are private, so the explicit getters are the only way to read them.
 */
package com.fenleren.android.token

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Token(
    @field:SerializedName("longLivedToken") private var longLivedToken: String?,
    @field:SerializedName("shortLivedToken") private var shortLivedToken: String?
) : Serializable {

    fun getLongLivedToken() = longLivedToken

    fun getShortLivedToken() = shortLivedToken

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Token) return false

        if (longLivedToken != other.longLivedToken) return false
        if (shortLivedToken != other.shortLivedToken) return false

        return true
    }

    /**
     * Two null tokens hash to 0; otherwise the long-lived hash is multiplied by 31 before the
     * short-lived hash is added.
     */
    override fun hashCode(): Int {
        var result = longLivedToken?.hashCode() ?: 0
        result = 31 * result + (shortLivedToken?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Token(longLivedToken=$longLivedToken, shortLivedToken=$shortLivedToken)"
    }
}
