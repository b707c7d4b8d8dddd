/*
 * Holds a subscription's billing details and shows its dates as short, locale-formatted strings
 * through toDateString.
 */
package com.fenleren.android.subscription2

import org.joda.time.DateTime

data class AndroidSubscription(
    val label: String,
    val sku: String,
    val nextBillingAmount: String?,
    val nextBillingDate: DateTime?,
    val endDate: DateTime,
    val isActive: Boolean
) {
    /**
     * Null when there is no next billing date.
     */
    val formattedNextBillingDate: String?
        get() = nextBillingDate?.toDateString()
    val formattedEndDate: String
        get() = endDate.toDateString()
}
