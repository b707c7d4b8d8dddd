/*
 * Event carrying an optional User, with a null label since no AnalyticsEvent is passed.
 */
package com.fenleren.android.events

import com.fenleren.android.summary.error.User

data class SignupEvent(
        var user: User? = null
): BaseEvent(null)
