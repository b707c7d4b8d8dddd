/*
 * Event carrying an optional Offer; no AnalyticsEvent is passed, so its label is always null.
 */
package com.fenleren.android.events

import com.fenleren.android.subscription2.Offer

data class AddToCartEvent(
        var offer: Offer? = null
): BaseEvent(null)
