/*
 * Signs up a student, writes twelve notifications straight into the account's record, and opens
 * NotificationCenterActivity. Its three RecyclerViews split the notifications into today,
 * yesterday and older. messages() lays a list out and reads each row's text. The first test
 * follows the paging through load more until a page adds nothing; the second checks the empty text
 * on an account with no notifications.
 */
package com.fenleren.notificationcenter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.fenleren.notificationcenter.view.NotificationCenterActivity
import com.fenleren.studentprofile.signUpStudent
import com.fenleren.studentprofile.waitUntil
import com.google.gson.JsonObject
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest {

    private fun messages(list: RecyclerView): List<String> {
        // A 5000-pixel height lets every row of a page be created, so childCount matches the rows
        // shown.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.notificationContentTextView).text.toString() }
    }

    @Test
    fun notificationsAreSplitByDayPagedAndAllMarkedSeen() {
        signUpStudent("notifications@example.com")
        // The signed-up account is found by its e-mail so its record can be edited.
        val account = TestBackend.start().store.accounts.single { it.user.get("email").asString == "notifications@example.com" }
        val now = DateTime.now()
        // Twelve notifications: today, yesterday just after midnight, then older days, one minute apart at most.
        val dates = listOf(now, now.withTimeAtStartOfDay().minusDays(1).plusMinutes(1)) + (2..11).map { now.minusDays(it) }
        // Ids run from 1 to 12 and messages from n0 to n11. Only n0 is seen, and createdAt is in
        // seconds. n1 falls one minute after the start of yesterday; n2 to n11 fall 2 to 11 days
        // back.
        dates.forEachIndexed { i, date ->
            account.record.getAsJsonArray("notifications").add(JsonObject().apply {
                addProperty("id", i + 1); addProperty("message", "n$i"); addProperty("eventIdentifier", "info")
                addProperty("seen", i == 0); addProperty("createdAt", date.millis / 1000)
            })
        }
        val activity = Robolectric.buildActivity(NotificationCenterActivity::class.java).setup().get()
        val today = activity.findViewById<RecyclerView>(R.id.todaysNotificationsRecyclerView)
        val yesterday = activity.findViewById<RecyclerView>(R.id.yesterdaysNotificationsRecyclerView)
        val elder = activity.findViewById<RecyclerView>(R.id.elderNotificationsRecyclerView)
        // The older list receiving items signals that the first page is shown.
        waitUntil { elder.adapter!!.itemCount > 0 }

        // Each notification is in one list only; the first page holds ten.
        assertEquals(listOf("n0"), messages(today))
        assertEquals(listOf("n1"), messages(yesterday))
        // Eight older ones plus n0 and n1 make the first page's ten.
        assertEquals((2..9).map { "n$it" }, messages(elder))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.todayNotificationsTitle).visibility)
        // Only unseen ones carry the mark.
        val seenText = today.getChildAt(0).findViewById<TextView>(R.id.notificationContentTextView)
        val unseenText = yesterday.getChildAt(0).findViewById<TextView>(R.id.notificationContentTextView)
        // Index 2 of the relative drawables is the end side, where the unseen mark would be.
        assertEquals(null, seenText.compoundDrawablesRelative[2])
        assertTrue(unseenText.compoundDrawablesRelative[2] != null)
        // Opening the screen marks every notification seen on the backend.
        waitUntil { account.record.getAsJsonArray("notifications").all { it.asJsonObject.get("seen").asBoolean } }

        activity.findViewById<View>(R.id.loadMoreButton).performClick()
        // The second page adds n10 and n11, taking the older list from 8 to 10.
        waitUntil { elder.adapter!!.itemCount == 10 }
        assertEquals((2..11).map { "n$it" }, messages(elder))

        // The last page brings nothing: the listed ones stay, with no empty text (its answer marks all seen again).
        account.record.getAsJsonArray("notifications")[0].asJsonObject.addProperty("seen", false)
        // Setting n0 back to unseen first lets the next wait detect that the third page's answer
        // has arrived.
        activity.findViewById<View>(R.id.loadMoreButton).performClick()
        waitUntil { account.record.getAsJsonArray("notifications").all { it.asJsonObject.get("seen").asBoolean } }
        // One more wait lets the screen apply that answer before the checks.
        waitUntil { true }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.noNotificationTextView).visibility)
        assertEquals(10, elder.adapter!!.itemCount)
    }

    @Test
    fun anAccountWithoutNotificationsSeesTheEmptyText() {
        signUpStudent("nonotification@example.com")
        val activity = Robolectric.buildActivity(NotificationCenterActivity::class.java).setup().get()
        // A fresh account has no notifications, so the empty text appears.
        waitUntil { activity.findViewById<View>(R.id.noNotificationTextView).visibility == View.VISIBLE }
    }
}
