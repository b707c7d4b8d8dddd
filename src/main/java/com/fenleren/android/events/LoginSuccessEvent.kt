/*
 * Event holding a non-null User, labelled with the LOGIN_SUCCES title.
 */
package com.fenleren.android.events

import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.summary.error.User

data class LoginSuccessEvent(val user: User) : BaseEvent(AnalyticsEvent.LOGIN_SUCCES)
