package com.fenleren.android.subscription2

import org.a.a.n

data class AndroidSubscription(
    val label: String,
    val sku: String,
    val nextBillingAmount: String?,
    val nextBillingDate: n?,
    val endDate: n,
    val isActive: Boolean
) {
    /**
     * Null whenever nextBillingDate is null; endDate always formats.
     */
    val formattedNextBillingDate: String?
        get() = nextBillingDate?.toDateString()
    val formattedEndDate: String
        get() = endDate.toDateString()
}
