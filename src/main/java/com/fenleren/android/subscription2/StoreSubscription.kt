package com.fenleren.android.subscription2

import com.google.gson.annotations.SerializedName

/**
 * {
 * "subscriptionData": {
 * "source": "staff",
 * "startDate": 1555267612,
 * "endDate": 1556236800
 * },
 * "offerIdentifier": "com.fenleren.subscription.basic.1m",
 * "paymentMarket": "web",
 * "source": "staff",
 * }
 */
class StoreSubscription(

    /** SubscriptionData object that is local to given StoreSubscription  */
    @SerializedName("subscriptionData")
    val subscriptionData: SubscriptionData,

    /** Payment Offer identifier on a specific market  */
    @SerializedName("offerIdentifier")
    val offerIdentifier: String,

    /** Payment market for this offer  */
    @SerializedName("paymentMarket")
    val paymentMarket: String,

    /** Source of this offer  */
    @SerializedName("source")
    val source: String?
) {

    /**
     * Hand-written value equality over all four constructor fields; source may be null on both
     * sides.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreSubscription) return false

        if (subscriptionData != other.subscriptionData) return false
        if (offerIdentifier != other.offerIdentifier) return false
        if (paymentMarket != other.paymentMarket) return false
        if (source != other.source) return false

        return true
    }

    /**
     * Must use the same fields as equals so equal subscriptions hash alike.
     */
    override fun hashCode(): Int {
        var result = subscriptionData.hashCode()
        result = 31 * result + offerIdentifier.hashCode()
        result = 31 * result + paymentMarket.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StoreSubscription(subscriptionData=$subscriptionData, offerIdentifier=$offerIdentifier, paymentMarket=$paymentMarket, source=$source)"
    }
}
