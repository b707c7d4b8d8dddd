/*
 * Each test signs in as a fresh copy of a seed account and hosts AccountFragment in a bare
 * AppCompatActivity. It waits until the binding shows the user, then clicks rows and uses
 * awaitStarted to check which intent leaves. awaitStarted consumes the started-activity queue, so
 * each click is checked before the next one is made.
 */
package com.fenleren.android.account

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import backend.TestBackend
import com.fenleren.android.awaitStarted
import com.fenleren.android.coursereader.ui.OfflineContentActivity
import com.fenleren.android.settings.avatar.UpdateAvatarActivity
import com.fenleren.android.settings.email.UpdateEmailActivity
import com.fenleren.android.settings.password.UpdatePasswordActivity
import com.fenleren.android.settings.personalinfo.UpdatePersonalInfoActivity
import com.fenleren.android.settings.subscriptions.SubscriptionsActivity
import com.fenleren.android.signInCopyOf
import com.fenleren.android.subscription.SubscriptionActivity
import com.fenleren.android.waitFor
import com.fenleren.studentprofile.list.SchoolingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The account tab against the backend stand-in, inflated through the main data-binding mapper: the user's name, rank
 * and unseen-notification count, the rows that open their screens, and the subscription row that only a premium user
 * sees.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Starting the backend in a field initializer runs it for every test instance, before any test
     * body uses ApiClient.
     */
    private val backend = TestBackend.start()

    private fun openAccount(): AccountFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = AccountFragment()
        // commitNow attaches the fragment synchronously, so its binding exists by the time
        // openAccount returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun aStudentSeesNameRankAndUnseenCountAndEachRowOpensItsScreen() {
        val account = signInCopyOf(backend, 1)
        // The expected badge is counted from the copy's own record: the notifications whose seen
        // flag is false.
        val unseen = account.record.getAsJsonArray("notifications").count { !it.asJsonObject.get("seen").asBoolean }
        val binding = openAccount().binding
        // The name and the rank hint are bound only after the user loads, so the looper is run
        // until both appear.
        waitFor { binding.titleText.text.toString() == "Léa" && binding.hintText.text.endsWith("e") }
        waitFor { binding.notificationCountView.badgeText.text.toString() == unseen.toString() }
        assertEquals(View.VISIBLE, binding.subscriptionsItemLayout.root.visibility)

        // mapOf keeps insertion order, so the rows are clicked in this order and each must start
        // its own activity.
        val rows = mapOf(binding.contentLayout to UpdatePersonalInfoActivity::class.java, binding.emailItemLayout to UpdateEmailActivity::class.java,
                binding.footerLayout to UpdatePasswordActivity::class.java, binding.cardLayout to OfflineContentActivity::class.java)
        for ((row, screen) in rows) {
            row.itemRoot.performClick()
            awaitStarted { it.component?.className == screen.name }
        }
        // The subscription row's target follows currentAccount, so the row is clicked only once
        // the model holds false there. For this account the click then opens SubscriptionActivity.
        waitFor { binding.contentModel!!.currentAccount.value == false }
        binding.subscriptionsItemLayout.itemRoot.performClick()
        awaitStarted { it.component?.className == SubscriptionActivity::class.java.name }
    }

    @Test
    fun theSubscriptionRowOfAParentWhoManagesSeatsOpensMySubscriptions() {
        val account = signInCopyOf(backend, 2)
        // The seats are changed in the stored record before the fragment loads the user, making
        // this copy the manager of every seat it holds.
        account.record.getAsJsonArray("seats").forEach { it.asJsonObject.addProperty("subscriptionManagerId", account.id) }
        val binding = openAccount().binding
        // The click waits until currentAccount is known, so it is judged with the seat-manager
        // data loaded.
        waitFor { binding.titleText.text.toString() == "Marc" && binding.contentModel!!.currentAccount.value != null }
        binding.subscriptionsItemLayout.itemRoot.performClick()
        awaitStarted { it.component?.className == SubscriptionsActivity::class.java.name }
    }

    @Test
    fun aFreeUserHasNoSubscriptionRow() {
        signInCopyOf(backend, 4)
        val binding = openAccount().binding
        waitFor { binding.titleText.text.toString() == "Hugo" }
        // Without a premium subscription the whole row is GONE, not just disabled.
        assertEquals(View.GONE, binding.subscriptionsItemLayout.root.visibility)
    }

    @Test
    fun theSettingsLinksLeaveAsIntents() {
        signInCopyOf(backend, 1)
        val binding = openAccount().binding
        waitFor { binding.titleText.text.toString() == "Léa" }
        binding.rowLayout.itemRoot.performClick()
        // External links leave as ACTION_VIEW intents. Only the support host prefix and the legal
        // page's path ending are checked.
        awaitStarted { it.action == Intent.ACTION_VIEW && it.data.toString().startsWith("https://support.") }
        binding.headerLayout.itemRoot.performClick()
        awaitStarted { it.action == Intent.ACTION_VIEW && it.data.toString().endsWith("/mentions-legales") }
        binding.supportPhoneNumber.performClick()
        // The phone number opens the dialer with a tel: URI and does not place a call.
        awaitStarted { it.action == Intent.ACTION_DIAL && it.data!!.scheme == "tel" }
        binding.avatarImage.performClick()
        awaitStarted { it.component?.className == UpdateAvatarActivity::class.java.name }
        binding.detailLayout.itemRoot.performClick()
        awaitStarted { it.component?.className == SchoolingActivity::class.java.name }
    }
}
