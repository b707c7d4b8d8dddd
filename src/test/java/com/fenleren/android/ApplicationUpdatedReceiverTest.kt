/*
 * Checks that the manifest routes ACTION_MY_PACKAGE_REPLACED for this package to
 * ApplicationUpdatedReceiver. It then calls onReceive directly and compares the log lines captured
 * by Robolectric's ShadowLog under the tag "Marker", and checks that no notification was posted.
 */
package com.fenleren.android

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ApplicationUpdatedReceiverTest {

    @Test
    fun packageReplacedBroadcastReachesTheReceiverAsWritten() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName)
        // queryBroadcastReceivers reads the manifest's intent filters. single() fails when no
        // receiver matches and when more than one does.
        val receivers = app.packageManager.queryBroadcastReceivers(intent, 0)
        assertEquals(ApplicationUpdatedReceiver::class.java.name, receivers.single().activityInfo.name)

        ApplicationUpdatedReceiver().onReceive(app, intent)

        val marks = ShadowLog.getLogsForTag("Marker").map { it.msg }
        // List equality is order-sensitive, so the three marks must be logged in exactly this
        // order.
        assertEquals(listOf("ApplicationUpdatedReceiver", "ACTION_MY_PACKAGE_REPLACED", "other version"), marks)
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }
}
