/*
 * Sends Google Analytics hits to two trackers built from separate XML configurations, a global one
 * and an Android one, so each event and each login screen view is recorded twice. The trackers are
 * created lazily on first use and kept in one map keyed by TrackerType, guarded by the object's
 * lock. Errors while sending are caught and reported to EventLogger rather than thrown to the
 * caller.
 */
package com.fenleren.android.analytics

import android.app.Activity
import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.fenleren.android.R
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.utils.SessionPreferences
import logging.debug.DebugLog
import java.util.HashMap
import kotlin.jvm.Synchronized

internal object GoogleAnalyticsTracker {

    /**
     * Both getters share this map, so the type passed must match the getter. For example,
     * getGlobalTracker called with ANDROID_TRACKER would cache the global configuration under the
     * Android key.
     */
    private val trackers = HashMap<TrackerType, Tracker>()

    // Each tracker is built once and then cached by its type
    @Synchronized
    private fun getGlobalTracker(context: Context, type: TrackerType): Tracker? {
        if (!trackers.containsKey(type)) {
            val tracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker)
            trackers[type] = tracker
        }
        return trackers[type]
    }

    // Each tracker is built once and then cached by its type
    @Synchronized
    private fun getAndroidTracker(context: Context, type: TrackerType): Tracker? {
        if (!trackers.containsKey(type)) {
            val androidTracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.android_tracker)
            trackers[type] = androidTracker
        }
        return trackers[type]
    }

    /**
     * This hands the activity start to Google Analytics directly, without any tracker from the
     * cache.
     */
    fun startActivityTracking(activity: Activity) {
        GoogleAnalytics.getInstance(activity).reportActivityStart(activity)
    }

    fun sendEvent(category: String, action: String, label: String, context: Context) {
        DebugLog.log("GA Action : %s, %s, %s", category, action, label)
        try {
            // Both hits sit in one try, so an exception from the global tracker also skips the
            // Android hit.
            val globalTracker: Tracker = getGlobalTracker(context, TrackerType.GLOBAL_TRACKER)!!
            globalTracker.send(HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build())

            val androidTracker: Tracker = getAndroidTracker(context, TrackerType.ANDROID_TRACKER)!!
            androidTracker.send(HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build())
        } catch (e: Exception) {
            EventLogger.logErrorWithThrowable(
                    AnalyticsEvent.OTHER, throwable = e
            )
        }
    }

    fun trackLogin(loginActivity: Activity) {
        // This is read before the try, so a failure here is not caught below.
        val connectionValue = if (SessionPreferences.isConnected(loginActivity)) "connected" else "disconnected"
        try {
            val globalTracker: Tracker? = getGlobalTracker(loginActivity, TrackerType.GLOBAL_TRACKER)
            GoogleAnalytics.getInstance(loginActivity).a(loginActivity)
            globalTracker!!.setScreenName("Login")
            // Custom dimension 1 carries connected or disconnected, taken from the session state
            // read above.
            globalTracker.send(HitBuilders.ScreenViewBuilder().setCustomDimension(1, connectionValue).build())

            val androidTracker: Tracker? = getAndroidTracker(loginActivity, TrackerType.ANDROID_TRACKER)
            GoogleAnalytics.getInstance(loginActivity).a(loginActivity)
            androidTracker!!.setScreenName("Login")
            androidTracker.send(HitBuilders.ScreenViewBuilder().setCustomDimension(1, connectionValue).build())
        } catch (e: Exception) {
            EventLogger.logErrorWithThrowable(
                    AnalyticsEvent.OTHER, throwable = e
            )
        }
    }
}
