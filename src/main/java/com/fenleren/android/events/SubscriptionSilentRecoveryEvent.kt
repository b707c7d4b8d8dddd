/*
 * Stateless singleton event labelled with the SUBSCRIPTION_SILENT_RECOVERY title.
 */
package com.fenleren.android.events

import com.fenleren.android.common.a.AnalyticsEvent

object SubscriptionSilentRecoveryEvent : BaseEvent(AnalyticsEvent.SUBSCRIPTION_SILENT_RECOVERY)
