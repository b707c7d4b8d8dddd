/*
 * Describes a subscription offer parsed from JSON, with store pricing attached apart from parsing,
 * and maps its month count to a billing period.
 */
package com.fenleren.android.subscription2

import com.google.gson.annotations.SerializedName

/**
 * {
 * "identifier": "com.fenleren.subscription.basic.1m",
 * "name": "Offre Basique",
 * "duration": 1
 * }
 */
class Offer {
    /**
     * Has no SerializedName and is left out of equals, hashCode and toString.
     */
    var storeInfo: StoreInfo? = null

    @SerializedName("identifier")
    var identifier: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("duration")
    var duration: Int = 0

    /**
     * Only 1 or 12 months map to a period; any other value throws IllegalStateException, including
     * the default 0 when "duration" is absent.
     */
    val frequency: SubscriptionPeriod
        get() = when (duration) {
            1 -> SubscriptionPeriod.MONTHLY
            12 -> SubscriptionPeriod.YEARLY
            else -> throw IllegalStateException("frequency neither monthly or yearly: $duration")
        }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Offer) return false

        if (identifier != other.identifier) return false
        if (name != other.name) return false
        if (duration != other.duration) return false

        return true
    }

    /**
     * A null identifier or name adds 0 to the hash.
     */
    override fun hashCode(): Int {
        var result = identifier?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + duration
        return result
    }

    override fun toString(): String {
        return "Offer(id=$identifier, name=$name, duration=$duration)"
    }
}
