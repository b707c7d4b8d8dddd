/*
 * Drives the connection flows against the test backend: the launch screen, email, social and
 * profile-switch logins, forgotten password, auto-login, the version gate, deep links, sign-out
 * and offline mode. Each activity the app starts is caught with awaitStarted and then built by
 * Robolectric from the caught intent, so each test follows the app screen by screen. TokenStorage,
 * SessionPreferences and CurrentUserRepository keep their state between tests in the same process.
 * That is why @Before first lets the start-up sign-out land and then clears the current user.
 */
package com.fenleren.android.connection

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.fenleren.android.R
import com.fenleren.android.awaitStartUpSignOut
import com.fenleren.android.awaitStarted
import com.fenleren.android.connection.login.ConnectionActivity
import com.fenleren.android.connection.login.LoginActivity
import com.fenleren.android.databinding.ForgottenPasswordBinding
import com.fenleren.android.databinding.LoginBinding
import com.fenleren.android.home.HomeActivity
import com.fenleren.android.screenText
import com.fenleren.android.switchprofile.view.SwitchProfileActivity
import com.fenleren.android.coursereader.ui.OfflineContentActivity
import com.fenleren.android.connection.forgottenpassword.ForgottenPasswordActivity
import com.fenleren.android.model.login.EmailPassword
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.navigation.SiteLinkActivity
import com.fenleren.android.network.ApiClient
import com.fenleren.android.user.CurrentUserRepository
import com.fenleren.android.utils.SessionPreferences
import com.fenleren.android.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConnectionTest {
    private val backend = TestBackend.start()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun forgetTheUser() {
        // This comes before the clear, so that a late sign-out cannot undo state the test is about
        // to set.
        awaitStartUpSignOut()
        CurrentUserRepository.clearCurrentUser()
    }

    /**
     * Sets up a session with no screen involved: it logs in through ApiClient, saves the token and
     * marks the session connected. body()!! fails the test if the login is refused.
     */
    private fun signIn(email: String, password: String) {
        TokenStorage.saveToken(ApiClient.createApi().login(EmailPassword(email, password)).execute().body()!!)
        SessionPreferences.setConnected(app, true)
    }

    /**
     * Builds the launcher activity with the same launch intent the system would use.
     */
    private fun launch() = Robolectric.buildActivity(ConnectionActivity::class.java,
        app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()

    private fun isLauncher(intent: android.content.Intent) = intent.component?.className == ConnectionActivity::class.java.name

    /** The login screen, as the connection screen's login button opens it. */
    private fun openLogin(): LoginActivity {
        launch().findViewById<View>(R.id.login_button).performClick()
        return Robolectric.buildActivity(LoginActivity::class.java,
            awaitStarted { it.component?.className == LoginActivity::class.java.name }).setup().get()
    }

    /**
     * The activity's layout is the first child of android.R.id.content. The !! fails if that root
     * was not inflated through data binding.
     */
    private fun binding(activity: android.app.Activity): LoginBinding =
        DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    private fun isHome(intent: android.content.Intent) = intent.dataString == "fenleren://home"

    /** The account tab's switch-profile entry, once home has set up its tabs and shows that one. */
    private fun switchOnTheAccountTab(home: HomeActivity): View {
        val bar = home.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        // The tabs are filled in later, so selection waits until the menu has items. Selecting
        // action_account shows the account tab, whose entry is then found in the activity.
        waitFor { bar.menu.size() > 0 }
        bar.selectedItemId = R.id.action_account
        return home.findViewById(R.id.changeProfileTextView)
    }

    @Test
    fun emailLoginIsSubmittedOnceBothFieldsAreFilledAndOpensHome() {
        val login = openLogin()
        val binding = binding(login)
        binding.emailInput.setText("eleve@example.com")
        binding.passwordInput.setText("wrong")
        // With the email filled in, a blank password of two spaces disables submit. "wrong"
        // enables it again, and each waitFor { true } runs the looper once so the check can apply.
        binding.passwordInput.setText("  ")
        waitFor { true }
        assertFalse(binding.submitButton.isEnabled)
        binding.passwordInput.setText("wrong")
        waitFor { true }
        assertTrue(binding.submitButton.isEnabled)
        binding.submitButton.performClick()
        // The backend refuses "wrong". Its Bad credentials text shows on screen, and the session
        // stays disconnected.
        waitFor { screenText(login).contains("Bad credentials") }
        assertFalse(SessionPreferences.isConnected(app))

        binding.passwordInput.setText("eleve123")
        binding.submitButton.performClick()
        val home = awaitStarted(matches = ::isHome)
        assertTrue(TokenStorage.token.isNotEmpty())
        assertTrue(SessionPreferences.isConnected(app))
        assertEquals("eleve@example.com", CurrentUserRepository.fetchCurrentUser().blockingGet().email)
        assertTrue(login.isFinishing)

        // A pupil who signed in alone has no profile to switch to.
        val switch = switchOnTheAccountTab(Robolectric.buildActivity(HomeActivity::class.java, home).setup().get())
        // The entry's visibility is set after the user loads. The pause and one looper pass let it
        // settle before the GONE check.
        Thread.sleep(300)
        waitFor { true }
        assertEquals(View.GONE, switch.visibility)
    }

    @Test
    fun aParentChoosesAProfileAndHomeOpensAsTheChosenAccountWhoCanSwitchBack() {
        val login = openLogin()
        binding(login).emailInput.setText("parent@example.com")
        binding(login).passwordInput.setText("parent123")
        binding(login).submitButton.performClick()
        val choice = awaitStarted { it.component?.className == SwitchProfileActivity::class.java.name }
        val chooser = Robolectric.buildActivity(SwitchProfileActivity::class.java, choice).setup().get()
        val profiles = chooser.findViewById<RecyclerView>(R.id.profileRecyclerView)
        waitFor { (profiles.adapter?.itemCount ?: 0) >= 2 }
        // A measure and layout pass at 1080 by 1920 makes the RecyclerView create view holders.
        // Without it, findViewHolderForAdapterPosition returns null.
        profiles.measure(0, 0); profiles.layout(0, 0, 1080, 1920)
        (0 until profiles.adapter!!.itemCount - 1).map { profiles.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.userName).text.toString() == "Tom Dupont" }.performClick()
        waitFor { chooser.isFinishing }
        // Results are not returned by Robolectric on its own, so the chooser's code and intent are
        // handed to the login screen, as for startActivityForResult.
        shadowOf(login).receiveResult(choice, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)

        assertTrue(login.isFinishing)
        assertTrue(SessionPreferences.isConnected(app))
        // Choosing a profile restarts the launcher. Launching it again is what reaches home as the
        // chosen account.
        awaitStarted(matches = ::isLauncher)
        launch()
        val home = Robolectric.buildActivity(HomeActivity::class.java, awaitStarted(matches = ::isHome)).setup().get()
        assertEquals("tom@example.com", CurrentUserRepository.fetchCurrentUser().blockingGet().email)

        // Tom's account tab switches back to the parent who signed in.
        val switch = switchOnTheAccountTab(home)
        waitFor { switch.isShown }
        switch.performClick()
        val back = awaitStarted { it.component?.className == SwitchProfileActivity::class.java.name }
        val parentChoice = Robolectric.buildActivity(SwitchProfileActivity::class.java, back).setup().get()
        waitFor { parentChoice.findViewById<TextView>(R.id.parentUserName).text.toString() == "Marc Dupont" }
        parentChoice.findViewById<View>(R.id.parentCardView).performClick()
        waitFor { parentChoice.isFinishing }
        // The parent's choice is delivered back to home the same way. Home then restarts the
        // launcher, which leads to home as the parent.
        shadowOf(home).receiveResult(back, shadowOf(parentChoice).resultCode, shadowOf(parentChoice).resultIntent)
        awaitStarted(matches = ::isLauncher)
        launch()
        awaitStarted(matches = ::isHome)
        assertEquals("parent@example.com", CurrentUserRepository.fetchCurrentUser().blockingGet().email)
    }

    @Test
    fun facebookAndGoogleLoginOpenHome() {
        val facebook = openLogin()
        // The Facebook button reaches home without a result step here. Google sign-in starts a
        // picker for a result, which the test answers with RESULT_OK and the picker's own intent.
        binding(facebook).facebookButton.performClick()
        awaitStarted(matches = ::isHome)
        assertTrue(SessionPreferences.isFacebook(app))

        // Signing out between the two logins makes the Google one start from no session.
        SessionManager.signOut(app)
        val google = openLogin()
        binding(google).googleButton.performClick()
        val picker = shadowOf(google).nextStartedActivityForResult
        shadowOf(google).receiveResult(picker.intent, android.app.Activity.RESULT_OK, picker.intent)
        awaitStarted(matches = ::isHome)
        assertEquals("ana.lima@example.com", CurrentUserRepository.fetchCurrentUser().blockingGet().email)
    }

    @Test
    fun forgottenPasswordRefusesAnUnknownEmailAndConfirmsTheResetForAKnownOne() {
        binding(openLogin()).titleText.performClick()
        val activity = Robolectric.buildActivity(ForgottenPasswordActivity::class.java,
            awaitStarted { it.component?.className == ForgottenPasswordActivity::class.java.name }).setup().get()
        val binding = DataBindingUtil.getBinding<ForgottenPasswordBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        binding.emailInput.setText("personne@example.com")
        waitFor { binding.submitButton.isEnabled }
        // The backend refuses an unknown address. The contact-us message shows, and the button
        // stays enabled for another try.
        binding.submitButton.performClick()
        waitFor { screenText(activity).contains(app.getString(R.string.error_occurred_contact_us)) }
        assertTrue(binding.submitButton.isEnabled)

        binding.emailInput.setText("eleve@example")
        waitFor { true }
        assertFalse(binding.submitButton.isEnabled)
        binding.emailInput.setText("eleve@example.com")
        waitFor { true }
        assertTrue(binding.submitButton.isEnabled)
        binding.submitButton.performClick()

        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertEquals(app.getString(R.string.forgotten_password_validation_screen, "eleve@example.com"), message)
        // The backend keeps each reset request, so the e-mail sent must be among them.
        assertTrue(backend.store.list("passwordResetRequests").any { it.asString == "eleve@example.com" })
    }

    @Test
    fun aStoredSessionLogsInAutomaticallyAndOpensHome() {
        signIn("eleve@example.com", "eleve123")

        launch()

        awaitStarted { it.dataString == "fenleren://home" }
    }

    @Test
    fun anIncompatibleVersionStopsAStoredSessionAndAsksForAnUpdate() {
        signIn("eleve@example.com", "eleve123")
        val minimum = backend.store.seed.get("minimumAppVersion")
        // A required version above the app's makes the stored session fail the check. The old
        // value is put back in finally because the store is shared by all tests.
        backend.store.seed.addProperty("minimumAppVersion", "99.0.0")
        try {
            launch()
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            // Home must not open within one second: runCatching turns awaitStarted's timeout into
            // a failure result.
            assertTrue(runCatching { awaitStarted(1_000, ::isHome) }.isFailure)
        } finally {
            backend.store.seed.add("minimumAppVersion", minimum)
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.version_not_supported), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialog's positive button opens the store page through a market: URI for this
        // package.
        awaitStarted { it.dataString == "market://details?id=com.fenleren.android" }
    }

    @Test
    fun anEmailConfirmationLinkWithAPathInItsQueryOpensTheConnectionScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.learning-app.example/validation-email/abc123?redirect=/cours"))
        // The manifest's intent filter sends this link to ConnectionActivity, even with a path in
        // its query.
        assertEquals(ConnectionActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        val activity = Robolectric.buildActivity(ConnectionActivity::class.java, link).setup().get()
        waitFor { activity.findViewById<View>(R.id.login_button).visibility == View.VISIBLE }
    }

    @Test
    fun theHelpTermsAndSupportLinksOpenTheSitesPages() {
        launch().findViewById<View>(R.id.register_button).performClick()
        val help = awaitStarted { it.dataString == "fenleren://help/" }
        // Each link must resolve to SiteLinkActivity, which starts an https intent. The help link
        // and the support intent both end on the support site.
        val pages = listOf(help, IntentFactory(app).termsIntent, IntentFactory(app).supportIntent).map { link ->
            assertEquals(SiteLinkActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
            Robolectric.buildActivity(SiteLinkActivity::class.java, link).setup()
            awaitStarted { it.scheme == "https" }.dataString
        }
        assertEquals(listOf("https://support.studyapp.example/", "https://www.studyapp.example/mentions-legales/cgu",
            "https://support.studyapp.example/"), pages)
    }

    @Test
    fun signOutClearsTheSessionAndItsFirstUserAndReturnsToTheConnectionScreen() {
        signIn("eleve@example.com", "eleve123")
        // A first user id of 1 makes the reset to 0 visible.
        SessionPreferences.setFirstUserId(app, 1)

        SessionManager.signOut(app)

        // signOut empties the token, clears the connected flag, resets the first user id to 0 and
        // restarts the launcher.
        assertEquals("", TokenStorage.token)
        assertFalse(SessionPreferences.isConnected(app))
        assertEquals(0, SessionPreferences.getFirstUserId(app))
        awaitStarted(matches = ::isLauncher)
    }

    @Test
    fun signedInElsewhereShowsTheSimultaneousConnectionDialogThatLeadsToForgottenPassword() {
        signIn("gratuit@example.com", "gratuit123")
        // A second login for the same account replaces the session the app holds. The app's next
        // user request then fails and marks the account as taken over.
        ApiClient.createApi().login(EmailPassword("gratuit@example.com", "gratuit123")).execute()

        assertTrue(runCatching { CurrentUserRepository.fetchCurrentUser().blockingGet() }.isFailure)
        assertTrue(SessionPreferences.isStolenAccount())
        awaitStarted(matches = ::isLauncher)

        val activity = launch()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The dialog's validate button opens the forgotten-password screen and clears the
        // taken-over flag.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.buttonValidate).performClick()
        assertEquals(ForgottenPasswordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(SessionPreferences.isStolenAccount())
    }

    @Test
    fun offlineTheNoConnectionScreenOpensTheOfflineContent() {
        SessionPreferences.setConnected(app, true)
        // A null active network makes the device look offline through ConnectivityManager.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

        val activity = launch()
        // The snackbar and then the offline content button appear from posted work, so each is
        // waited for before its click.
        waitFor { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_action) != null }
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        waitFor { activity.findViewById<TextView>(R.id.offlineContentButton) != null }
        activity.findViewById<TextView>(R.id.offlineContentButton).performClick()

        awaitStarted { it.component?.className == OfflineContentActivity::class.java.name }
        // This consumes the start-up sign-out's launcher restart here, so it cannot land in the
        // next test's checks.
        awaitStartUpSignOut()
    }
}
