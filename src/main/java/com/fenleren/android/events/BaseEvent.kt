/*
 * Base of every dispatched event; label takes the given AnalyticsEvent's title, or null when none
 * is passed.
 */
package com.fenleren.android.events

import com.fenleren.android.common.a.AnalyticsEvent

abstract class BaseEvent(event: AnalyticsEvent?) {
    val label: String? = event?.title
}
