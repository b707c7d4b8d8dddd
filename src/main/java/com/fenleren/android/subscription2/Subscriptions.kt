/*
 * Holds the Gson-mapped subscription list together with a next billing date and amount, all three
 * null when their keys are absent. equals and hashCode combine the same three fields, so two
 * payloads with matching lists and billing values compare equal.
 */
package com.fenleren.android.subscription2

import com.google.gson.annotations.SerializedName

class Subscriptions {
    @field:SerializedName("subscriptions") var subscriptions: List<Subscription>? = null
    @field:SerializedName("nextBillingDate") private var nextBillingDate: Int? = null
    @field:SerializedName("nextBillingPeriodAmount") private var nextBillingPeriodAmount: Float? = null

    /**
     * Because of the object comparison, two NaN amounts count as equal, while 0.0f and -0.0f do
     * not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Subscriptions) return false

        if (subscriptions != other.subscriptions) return false
        if (nextBillingDate != other.nextBillingDate) return false
        // Compared as objects so that Float.equals semantics apply
        if ((nextBillingPeriodAmount as Any?) != (other.nextBillingPeriodAmount as Any?)) return false

        return true
    }

    /**
     * Float.hashCode agrees with the boxed equality in equals, so equal amounts always hash alike.
     */
    override fun hashCode(): Int {
        var result = subscriptions?.hashCode() ?: 0
        result = 31 * result + (nextBillingDate?.hashCode() ?: 0)
        result = 31 * result + (nextBillingPeriodAmount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Subscriptions(subscriptions=$subscriptions, nextBillingDate=$nextBillingDate, nextBillingPeriodAmount=$nextBillingPeriodAmount)"
    }
}
