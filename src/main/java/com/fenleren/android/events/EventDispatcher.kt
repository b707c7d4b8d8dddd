/*
 * Sends each event on to four fixed trackers, which are added once when the object is first
 * initialized. dispatch calls them in the order they were added. It drops the event entirely when
 * context is null, so listeners reached through here only ever receive a non-null context.
 */
package com.fenleren.android.events

import android.content.Context
import com.fenleren.android.analytics.AppboyTracker
import com.fenleren.android.analytics.FacebookTracker
import com.fenleren.android.analytics.GoogleAnalyticsEventTracker
import com.fenleren.android.analytics.LoggingTracker
import java.util.LinkedList

object EventDispatcher: EventListener {

    private val listeners = LinkedList<EventListener>()

    init {
        listeners.add(AppboyTracker)
        listeners.add(GoogleAnalyticsEventTracker)
        listeners.add(LoggingTracker)
        listeners.add(FacebookTracker)
    }

    override fun dispatch(context: Context?, event: BaseEvent) {
        context?.let {
            listeners.forEach {
                it.dispatch(context, event)
            }
        }
    }
}
