/*
 * Handles a tap on a notification posted by EmarsysMessagingService, whose message data arrives as
 * the payload extra. It parses the JSON string under the payload's u key and opens its deep_link
 * in a new task if one is present. It then passes the intent to a_2.d.a and removes the tapped
 * notification using the id stored in the payload.
 */
package com.fenleren.android.util.fcm

import android.app.IntentService
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import com.emarsys.a_2
import org.json.JSONObject

class NotificationHandlerService() : IntentService("NotificationHandlerService") {
    companion object {

    }

    override fun onHandleIntent(intent: Intent?) {
        val notificationPayload = intent?.getBundleExtra("payload")

        notificationPayload?.let {
            // Int.MIN_VALUE marks a payload with no id, which skips the cancel below. Generated
            // ids are never negative.
            val notificationId = notificationPayload.getInt("notification_id", Int.MIN_VALUE)
            val modelString = it.getString("u", "{}")

            // An empty string when the message has no deep link: it opens nothing.
            val deepLink = JSONObject(modelString).optString("deep_link")
            val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).apply {
                // NEW_TASK is required because the activity is started from a service, which has
                // no task of its own.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("payload", notificationPayload)
            }

            if (deepLink.isNotEmpty()) startActivity(viewIntent)

            a_2.d.a(intent)

            if (notificationId != Int.MIN_VALUE) {
                NotificationManagerCompat.from(this).cancel(notificationId)
            }
        }
    }
}
