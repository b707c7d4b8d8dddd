/*
 * Signs in a copy of account 1 on the test backend, runs the login manager's profile load and
 * checks that the login reaches Appboy and the GoogleAnalytics and Logentries log tags. It then
 * checks that a later Firebase event carries the user. Trackers are seen only through the user id
 * Appboy holds and what is logged under each tag in Robolectric's ShadowLog. The subscription
 * screen opens only after login has succeeded, so its impression event can carry the signed-in
 * user's id.
 */
package com.fenleren.android.events

import backend.TestBackend
import com.appboy.Appboy
import com.fenleren.android.connection.login.LoginManager
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.signInCopyOf
import com.fenleren.android.subscription.SubscriptionInSignupActivity
import com.fenleren.android.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * The login's event reaches the trackers (Appboy, Google Analytics, the app's log), and the Firebase events sent after
 * it carry the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val backend = TestBackend.start()

    /**
     * True when some message logged under the tag contains every given word. With no words, any
     * message under the tag matches, and a tag with no messages never matches.
     */
    private fun logged(tag: String, vararg words: String) = ShadowLog.getLogsForTag(tag).any { log -> words.all { log.msg.contains(it) } }

    @Test
    fun aLoginReachesTheTrackersAndLaterEventsCarryTheUser() {
        val app = RuntimeEnvironment.getApplication()
        val account = signInCopyOf(backend, 1)
        var loggedIn = false
        LoginManager(app).loadUserProfile(true, object : LoginManager.LoginCallback {
            override fun onLoginSuccess() { loggedIn = true }
            override fun onLoginFailure(errorMessage: String) {}
        })
        // Only the success callback sets the flag, so a login failure never lets this wait pass.
        waitFor { loggedIn }

        assertEquals(account.id.toString(), Appboy.getInstance(app).currentUserId)
        waitFor { logged("GoogleAnalytics", "Login_Android") && logged("Logentries", "Event: Login success") }

        Robolectric.buildActivity(SubscriptionInSignupActivity::class.java, IntentFactory(app).getPrivacyIntent(false)).setup()
        waitFor { logged("FirebaseAnalytics", "impression_promotion", "user_id=${account.id}") }
    }
}
