/*
 * Event carrying an optional Offer; with no AnalyticsEvent passed, its label is null.
 */
package com.fenleren.android.events

import com.fenleren.android.subscription2.Offer

data class PurchaseEvent(
        var offer: Offer? = null
): BaseEvent(null)
