/*
 * Holds four nullable strings that Gson maps by their SerializedName keys. equals, hashCode and
 * toString are value-based over all four, so two instances with matching strings are
 * interchangeable as map keys.
 */
package com.fenleren.android.subscription2

import com.google.gson.annotations.SerializedName

class SubscriptionData(
    @field:SerializedName("namespace") private var namespace: String?,
    @field:SerializedName("offerIdentifier") private var offerIdentifier: String?,
    @field:SerializedName("token") private var token: String?,
    @field:SerializedName("orderId") private var orderId: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionData) return false

        if (namespace != other.namespace) return false
        if (offerIdentifier != other.offerIdentifier) return false
        if (token != other.token) return false
        if (orderId != other.orderId) return false

        return true
    }

    /**
     * Null fields add 0, so an instance with all four null hashes to 0; a lone non-null orderId
     * hashes to that string's own hash.
     */
    override fun hashCode(): Int {
        var result = namespace?.hashCode() ?: 0
        result = 31 * result + (offerIdentifier?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubscriptionData(namespace=$namespace, offerIdentifier=$offerIdentifier, token=$token, orderId=$orderId)"
    }
}
