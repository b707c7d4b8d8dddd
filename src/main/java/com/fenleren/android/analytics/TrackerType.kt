/*
 * Keys for GoogleAnalyticsTracker's tracker cache, one per tracker configuration.
 */
package com.fenleren.android.analytics

internal enum class TrackerType {
    GLOBAL_TRACKER,
    ANDROID_TRACKER
}
