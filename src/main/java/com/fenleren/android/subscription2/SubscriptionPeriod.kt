/*
 * Lists the billing periods that Offer.frequency maps durations of 1 and 12 months to.
 */
package com.fenleren.android.subscription2

enum class SubscriptionPeriod {
    MONTHLY, YEARLY
}
