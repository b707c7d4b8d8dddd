/*
 * Mirrors each event type that the Appboy, Facebook and Google Analytics trackers handle into
 * EventLogger, so every one is also recorded there. Document events add the document id under
 * docId, and offer events add the offer identifier under offerId. The rest are logged with no
 * extra key, and events not listed are ignored.
 */
package com.fenleren.android.analytics

import android.content.Context
import com.fenleren.android.common.EventLogger
import com.fenleren.android.events.AddToCartEvent
import com.fenleren.android.events.BaseEvent
import com.fenleren.android.events.DocumentConsultationEvent
import com.fenleren.android.events.EvaluationCompleteEvent
import com.fenleren.android.events.EventListener
import com.fenleren.android.events.HelpEvent
import com.fenleren.android.events.LoginFailureEvent
import com.fenleren.android.events.LoginSuccessEvent
import com.fenleren.android.events.PurchaseEvent
import com.fenleren.android.events.QuestAskParentEvent
import com.fenleren.android.events.SignupEvent
import com.fenleren.android.events.SubscriptionRecoveryEvent
import com.fenleren.android.events.SubscriptionSilentRecoveryEvent
import com.fenleren.android.events.SubscriptionViewOffersEvent

object LoggingTracker : EventListener{
    override fun dispatch(context: Context?, event: BaseEvent) {
        when (event) {
            is SignupEvent -> {
                EventLogger.logPluginEvent(event)
            }
            is LoginSuccessEvent -> {
                EventLogger.logPluginEvent(event)
            }
            is LoginFailureEvent -> {
                EventLogger.logPluginEvent(event)
            }
            is DocumentConsultationEvent -> {
                // With no document details the value is the string null, because the null id still
                // goes through toString.
                EventLogger.logPluginEvent(event, key = "docId", value = event.documentDetails?.id.toString())

            }
            is EvaluationCompleteEvent -> {
                EventLogger.logPluginEvent(event, key = "docId", value = event.documentDetails?.id.toString())

            }
            is AddToCartEvent -> {
                // A null offer passes a null value here, unlike the docId branches above, which
                // pass the string null.
                EventLogger.logPluginEvent(event, key = "offerId", value = event.offer?.identifier)
            }
            is PurchaseEvent -> {
                EventLogger.logPluginEvent(event, key = "offerId", value = event.offer?.identifier)
            }
            // Object events like this one are matched by equality, not by type.
            SubscriptionViewOffersEvent -> {
                EventLogger.logPluginEvent(event)
            }
            QuestAskParentEvent -> {
                EventLogger.logPluginEvent(event)
            }
            HelpEvent -> {
                EventLogger.logPluginEvent(event)
            }
            SubscriptionRecoveryEvent -> {
                EventLogger.logPluginEvent(event)
            }
            SubscriptionSilentRecoveryEvent -> {
                EventLogger.logPluginEvent(event)
            }
        }
    }
}
