/*
 * Hands RemoteMessage data maps to EmarsysMessagingService and reads what it posts from the shadow
 * NotificationManager. The notification's content PendingIntent is unwrapped to its saved Intent,
 * which is delivered to NotificationHandlerService as a tap would deliver it. The tests then check
 * which activity started and that the notification was removed.
 */
package com.fenleren.android.util.fcm

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.fenleren.android.awaitStarted
import com.fenleren.android.waitFor
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A push message handed to the messaging service becomes a notification; its tap, through the handler service, opens
 * the message's deep link and takes the notification away.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    @Test
    fun aMessageIsNotifiedAndItsTapOpensTheDeepLink() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The deep link sits as JSON inside the "u" data entry.
        Robolectric.setupService(EmarsysMessagingService::class.java).onMessageReceived(RemoteMessage(mapOf(
                "title" to "Nouveau cours", "body" to "Les fractions t'attendent",
                "u" to """{"deep_link":"fenleren://course/1003"}""")))

        val notification = notifications.allNotifications.single()
        assertEquals("Nouveau cours", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Les fractions t'attendent", notification.extras.getString(Notification.EXTRA_TEXT))

        // Robolectric keeps the Intent a PendingIntent was made from, so the tap can be replayed
        // by starting the handler with it.
        val tap = shadowOf(notification.contentIntent).savedIntent
        Robolectric.buildService(NotificationHandlerService::class.java, tap).create().startCommand(0, 1)
        val opened = awaitStarted { it.action == Intent.ACTION_VIEW }
        assertEquals("fenleren://course/1003", opened.dataString)
        // The link must resolve through the manifest to the course reader.
        assertTrue(app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name.endsWith(".CourseReaderActivity"))
        // The notification may be removed after the activity starts, so its removal is awaited.
        waitFor { notifications.allNotifications.isEmpty() }
    }

    @Test
    fun aMessageWithoutDeepLinkIsTakenAwayAndOpensNothing() {
        val app = RuntimeEnvironment.getApplication()
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        Robolectric.setupService(EmarsysMessagingService::class.java).onMessageReceived(RemoteMessage(mapOf(
                "title" to "Bonne semaine", "body" to "Reviens quand tu veux")))

        val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        Robolectric.buildService(NotificationHandlerService::class.java, tap).create().startCommand(0, 1)
        waitFor { notifications.allNotifications.isEmpty() }
        // Drains every started activity and checks that none is a VIEW, since a message without a
        // link opens nothing.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.action == Intent.ACTION_VIEW })
    }
}
