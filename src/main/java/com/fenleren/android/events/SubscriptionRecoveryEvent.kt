/*
 * Stateless singleton event labelled with the SUBSCRIPTION_RECOVERY title.
 */
package com.fenleren.android.events

import com.fenleren.android.common.a.AnalyticsEvent

object SubscriptionRecoveryEvent : BaseEvent(AnalyticsEvent.SUBSCRIPTION_RECOVERY)
