/*
 * Maps the managed-subscriptions response to a nullable list of subscriptions plus an optional
 * next billing date and amount; equals, hashCode and toString all use these three fields.
 */
package com.fenleren.android.subscription2

import com.google.gson.annotations.SerializedName

/**
 * {
 * "managedSubscriptions": [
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
class ManagedSubscriptions {

    @SerializedName("managedSubscriptions")
    var subscriptions: List<Subscription>? = null

    /**
     * Stored as an Int exactly as received, with no date conversion.
     */
    @SerializedName("nextBillingDate")
    var nextBillingDate: Int? = null

    @SerializedName("nextBillingPeriodAmount")
    var nextBillingPeriodAmount: Float? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManagedSubscriptions) return false

        if (subscriptions != other.subscriptions) return false
        if (nextBillingDate != other.nextBillingDate) return false
        // Casting to Any? makes the boxed Floats compare with equals, so NaN matches NaN and 0.0f
        // differs from -0.0f, which agrees with hashCode.
        if ((nextBillingPeriodAmount as Any?) != (other.nextBillingPeriodAmount as Any?)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subscriptions?.hashCode() ?: 0
        // A null date adds 0 to the hash, the same as a date of 0, so the two hash alike but are
        // not equal.
        result = 31 * result + (nextBillingDate ?: 0)
        result = 31 * result + (nextBillingPeriodAmount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ManagedSubscriptions(subscriptions=$subscriptions, nextBillingDate=$nextBillingDate, nextBillingPeriodAmount=$nextBillingPeriodAmount)"
    }
}
