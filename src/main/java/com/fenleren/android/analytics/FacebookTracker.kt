/*
 * Reports a completed registration to Facebook App Events when a signup event arrives, and ignores
 * every other event. The registration method parameter is Facebook or Email, read from the saved
 * session. Any exception while logging is reported to EventLogger under the OTHER category instead
 * of propagating.
 */
package com.fenleren.android.analytics

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.events.BaseEvent
import com.fenleren.android.events.EventListener
import com.fenleren.android.events.SignupEvent
import com.fenleren.android.utils.SessionPreferences

/**
 * Tracks events to Facebook
 */
internal object FacebookTracker : EventListener {

    override fun dispatch(context: Context?, event: BaseEvent) {
        when (event) {
            is SignupEvent -> trackRegistration(context)
        }
    }

    private fun trackRegistration(context: Context?) {
        // A null context skips the report entirely.
        context?.let {
            // This is read outside the try, so a failure here is not caught below.
            val isFacebook = SessionPreferences.isFacebook(it)
            try {
                val logger = AppEventsLogger.newLogger(context)
                val params = Bundle()
                //You can optionally log information about how a user completed registration
                params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, if (isFacebook) "Facebook" else "Email")
                logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params)
            } catch (e: Exception) {
                EventLogger.logErrorWithThrowable(
                        AnalyticsEvent.OTHER, throwable = e
                )
            }
        }
    }
}
