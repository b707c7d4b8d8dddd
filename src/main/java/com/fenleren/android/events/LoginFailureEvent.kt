/*
 * Event holding an error message string, labelled with the LOGIN_FAILURE title.
 */
package com.fenleren.android.events

import com.fenleren.android.common.a.AnalyticsEvent

data class LoginFailureEvent(val errorMessage: String) : BaseEvent(AnalyticsEvent.LOGIN_FAILURE)
