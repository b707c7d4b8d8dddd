/*
 * Turns each incoming Firebase Cloud Messaging data message into a system notification.
 * onMessageReceived copies the message's data map into a Bundle and tags it with a generated
 * notification id. It wraps the Bundle in a PendingIntent that starts NotificationHandlerService
 * when the notification is tapped. showNotification builds the notification on the app's channel
 * from the title, body and optional image_url fields. When the image loads, it is added as both
 * the large icon and a big picture. New tokens are passed to a_2.d.a.
 */
package com.fenleren.android.util.fcm

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.emarsys.a_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fenleren.android.R

class EmarsysMessagingService : FirebaseMessagingService() {
    companion object {

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        a_2.d.a(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // The current time in milliseconds, taken modulo Int.MAX_VALUE, gives a non-negative Int.
        // That number is also the PendingIntent request code, which keeps each notification's
        // intent and extras distinct. The handler service later uses it to cancel the
        // notification.
        val notificationId = (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
        val payload = Bundle()
        for (entry in remoteMessage.data.entries) {
            payload.putString(entry.key, entry.value)
        }
        payload.putInt("notification_id", notificationId)
        val openBannerIntent = Intent(this, NotificationHandlerService::class.java)
        openBannerIntent.putExtra("payload", payload)
        val notificationIntent =
            PendingIntent.getService(this, notificationId, openBannerIntent, 0)

        val title = remoteMessage.data["title"]
        val body = remoteMessage.data["body"]
        val imageUrl = remoteMessage.data["image_url"]

        showNotification(notificationId, notificationIntent, title, body, imageUrl)
    }

    private fun showNotification(notificationId: Int, notificationIntent: PendingIntent, title: String?, body: String?, imageUrl: String?) {
        // On Android 8 and later a notification posted to a missing channel is not shown, so the
        // channel is ensured before every build.
        NotificationChannelHelper.ensureChannel(applicationContext)
        val notification = NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
            .setSmallIcon(R.drawable.ic_logo_icon_color_sound)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(notificationIntent)
        if (!imageUrl.isNullOrEmpty()) {
            // get() blocks this thread until the image has loaded; a failed load leaves the
            // notification without the picture.
            val bitmap = try {
                Glide.with(this).asBitmap().load(imageUrl).submit().get()
            } catch (e: Exception) {
                null
            }

            if (bitmap != null) {
                notification
                    .setLargeIcon(bitmap)
                    .setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null as Bitmap?))
            }
        }
        NotificationManagerCompat.from(this).notify(notificationId, notification.build())
    }
}
