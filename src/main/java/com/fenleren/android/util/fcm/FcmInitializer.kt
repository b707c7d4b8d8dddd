/*
 * Push set-up is one call to NotificationChannelHelper.ensureChannel with the given context.
 */
package com.fenleren.android.util.fcm

import android.content.Context

/**
 * Prepares push: the channel that the messaging service posts its notifications on.
 */
object FcmInitializer {
    fun init(context: Context) {
        NotificationChannelHelper.ensureChannel(context)
    }
}
