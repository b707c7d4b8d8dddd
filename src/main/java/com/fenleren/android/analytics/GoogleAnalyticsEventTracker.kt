/*
 * Maps signup, login, purchase and the two subscription recovery events to Google Analytics
 * category, action and label triples. It hands each triple to GoogleAnalyticsTracker, which sends
 * the hit to two trackers. Other events are ignored, and a null context drops the hit.
 */
package com.fenleren.android.analytics

import android.content.Context
import com.fenleren.android.events.BaseEvent
import com.fenleren.android.events.EventListener
import com.fenleren.android.events.LoginSuccessEvent
import com.fenleren.android.events.PurchaseEvent
import com.fenleren.android.events.SignupEvent
import com.fenleren.android.events.SubscriptionRecoveryEvent
import com.fenleren.android.events.SubscriptionSilentRecoveryEvent

/**
 * Tracks events to Google Analytics
 */
object GoogleAnalyticsEventTracker : EventListener {

    override fun dispatch(context: Context?, event: BaseEvent) {
        when (event) {
            is SignupEvent -> sendEvent(context, "Registration_Android", "register", "Registered")
            is LoginSuccessEvent -> sendEvent(context, "Action", "Login_Android", "")
            is PurchaseEvent -> sendEvent(context, "Subscription_Android", "purchase", "Purchase user premium")
            // A recovery sends the generic purchase hit first and then a recovery-specific one, so
            // purchase counts include recovered subscriptions.
            SubscriptionRecoveryEvent -> {
                sendEvent(context, "Subscription_Android", "purchase", "Purchase user premium")
                sendEvent(context, "Subscription_Android", "purchase_recovery", "Purchase recovery")
            }
            // This is the same pair as above, with a silent-recovery action as the second hit.
            SubscriptionSilentRecoveryEvent -> {
                sendEvent(context, "Subscription_Android", "purchase", "Purchase user premium")
                sendEvent(context, "Subscription_Android", "purchase_silent_recovery", "Purchase silent recovery")
            }
        }
    }

    private fun sendEvent(context: Context?, category: String, action: String, label: String) {
        context?.let {
            GoogleAnalyticsTracker.sendEvent(category, action, label, it)
        }
    }
}
