/*
 * Starts the in-app subscription screen, or opens the store's subscription management page for a
 * given subscription.
 */
package com.fenleren.android.subscription

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.events.TrackingSource
import com.fenleren.android.subscription2.AndroidSubscription

object SubscriptionNavigator {

    fun openSubscription(context: Context, purchaseSource: TrackingSource) {
        try {
            val intent = Intent(context, SubscriptionActivity::class.java)
            // The source is stored under PURCHASE_SOURCE as a Parcelable; a failed cast or a
            // failed launch is caught and only logged.
            intent.putExtra("PURCHASE_SOURCE", purchaseSource as Parcelable)
            context.startActivity(intent)
        } catch (e: Exception) {
            EventLogger.logErrorWithThrowable(AnalyticsEvent.OTHER, throwable = e)
        }
    }

    fun openPlayStoreSubscriptions(context: Context, androidSubscription: AndroidSubscription) {
        val url = "http://play.google.com/store/account/subscriptions?sku=${androidSubscription.sku}&package=com.fenleren.android"
        // The URL is launched with ACTION_VIEW, so whichever app handles it opens the page, with
        // the subscription's sku in the query string.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

}
