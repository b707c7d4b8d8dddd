/*
 * Drives the sign-up screens under Robolectric against the test backend. It covers the view
 * model's form rules, the e-mail form creating an account and refusing the same address twice, and
 * the account-type and level screens leading to the form. It also covers the Facebook and Google
 * paths prefilling the form, a guest setting its own credentials, and a student asking a parent to
 * link. Screens are built with Robolectric.buildActivity and read through their data binding or
 * view ids. Replies come back on worker threads and are posted to the main thread, so every wait
 * goes through waitUntil, which idles the main looper between polls. TestBackend.start() is also
 * how a test reaches the backend's store, whose accounts and links the assertions read directly.
 */
package com.fenleren.signup

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import backend.Account
import backend.Backend
import backend.TestBackend
import com.fenleren.android.account2.UserProfile
import com.fenleren.android.connection.TokenStorage
import com.facebook.login.LoginManager
import com.fenleren.android.model.login.EmailPassword
import com.fenleren.android.model.login.FacebookAccessToken
import com.fenleren.android.model.login.GoogleAccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.fenleren.android.network.ApiClient
import com.fenleren.android.token.Token
import com.fenleren.createcredential.view.CreateCredentialsActivity
import com.fenleren.requestparent.view.RequestParentActivity
import com.fenleren.signup.databinding.SignupFragmentBinding
import com.fenleren.studentprofile.signUpStudent
import com.fenleren.studentprofile.startBackendAfterStartUp
import com.fenleren.studentprofile.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SignupTest {

    /**
     * Walks the window's view tree depth-first, in child index order, and returns the text of the
     * first view with the Material snackbar text id. It returns null while no snackbar is shown,
     * which is why callers poll it inside waitUntil rather than reading it once.
     */
    private fun snackbarText(activity: Activity): String? {
        fun find(view: View): TextView? = when {
            view.id == com.google.android.material.R.id.snackbar_text -> view as TextView
            // The sequence is lazy, so the walk stops at the first child subtree that holds the
            // snackbar text instead of visiting every view.
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        return find(activity.window.decorView)?.text?.toString()
    }

    /**
     * Logs in through the app's own API client; execute() blocks on the calling thread. The whole
     * response is returned so a test can check its HTTP code or read its body as a token.
     */
    private fun logIn(email: String, password: String) =
            ApiClient.createApi().login(EmailPassword(email, password)).execute()

    /**
     * Pops intents off the shadow activity's queue of started activities until one targets the
     * named class. Intents popped before it are dropped for good. Robolectric gives null once the
     * queue is empty, which ends the sequence with a null result, so callers that expect a late
     * start retry inside waitUntil.
     */
    private fun started(activity: Activity, name: String): Intent? =
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == name }

    @Test
    fun theFormAppliesItsRules() {
        val app = RuntimeEnvironment.getApplication()
        // The student model gets 1 as its second argument and false as its last; the parent model
        // below differs by -1 and true. observeForever gives formValid an active observer, without
        // which a derived LiveData would not be recomputed as the fields change.
        val student = SignUpViewModel(app, 1, null, false, false).apply { formValid.observeForever { } }
        student.firstname.value = "Zoé"; student.lastname.value = "Petit"; student.email.value = "zoe@example.com"; student.password.value = "secret1"
        // All four fields in valid shape are enough for a valid form while no birth date is set.
        assertTrue(student.formValid.value!!)
        // A one-letter first name fails; each error exposes a string resource id, which is what
        // the assertions compare.
        student.firstname.value = "Z"
        assertEquals(R.string.signup_error_first_name, student.formErrors.value!!.firstNameError!!.messageId)
        // An address with no dot after the @ is refused as an email.
        student.firstname.value = "Zoé"; student.email.value = "zoe@example"
        assertEquals(R.string.signup_error_email, student.formErrors.value!!.emailError!!.messageId)
        // Five characters is under the password minimum; six, set next, pass, as the form becoming
        // valid again further down shows.
        student.email.value = "zoe@example.com"; student.password.value = "12345"
        assertEquals(R.string.signup_error_password, student.formErrors.value!!.passwordError!!.messageId)
        student.password.value = "123456"
        // Under sixteen, the parent's consent is required.
        student.dateOfBirthMillis.value = System.currentTimeMillis() - 10L * 365 * 24 * 3600 * 1000
        // The birth date is ten years of 365 days back, so the student is under sixteen. The
        // fields themselves are still valid, so the form turns invalid only through the terms
        // check, which termsError reports.
        assertFalse(student.formValid.value!!)
        assertEquals(R.string.signup_error_terms, student.formErrors.value!!.termsError!!.messageId)
        student.termsAccepted.value = true
        assertTrue(student.formValid.value!!)
        // A student's phone number is not checked; a parent's must be a French mobile number.
        student.phoneNumber.value = "12"
        // A two-digit phone number gives no phone error for the student model.
        assertNull(student.formErrors.value!!.phoneError)
        // The parent model gets -1 and true. The same kind of four valid fields leaves only the
        // phone number to decide validity.
        val parent = SignUpViewModel(app, -1, null, false, true).apply { formValid.observeForever { } }
        parent.firstname.value = "Anne"; parent.lastname.value = "Petit"; parent.email.value = "anne@example.com"; parent.password.value = "secret1"
        // Ten digits alone are not enough: this number is refused with the phone error.
        parent.phoneNumber.value = "0123456789"
        assertEquals(R.string.signup_error_phone, parent.formErrors.value!!.phoneError!!.messageId)
        // A mobile number written with spaces between the digit pairs is accepted and makes the
        // form valid.
        parent.phoneNumber.value = "06 12 34 56 78"
        assertTrue(parent.formValid.value!!)
    }

    @Test
    fun aStudentSignsUpWithTheFormAndCanLogInButNotTwice() {
        // Lets the app's start-up sign-out run before anything else, so it cannot land in the
        // middle of this test's sign-up.
        startBackendAfterStartUp()
        // Opens the form for level 2, fills it and submits. It is called twice with the same data;
        // the second call meets an account that already exists.
        fun submit(): Pair<Activity, SignupFragmentBinding> {
            val activity = Robolectric.buildActivity(SignupFormActivity::class.java, Intent().putExtra("LEVEL_ID_FOR_SIGNUP", 2)).setup().get()
            // The form is a data-bound layout set as the content view, so its binding is taken
            // from the first child of the content frame.
            val binding = DataBindingUtil.getBinding<SignupFragmentBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            binding.firstNameInput.setText("Hugo")
            binding.lastNameInput.setText("Bernard")
            // The text set in passwordInput is the email address; the account is later found in
            // the store by that same address.
            binding.passwordInput.setText("hugo@example.com")
            binding.passwordField.setText("hugo123")
            // Idling lets the binding's text listeners and validation run, so the submit button is
            // enabled before it is clicked.
            ShadowLooper.idleMainLooper()
            assertTrue(binding.submitButton.isEnabled)
            binding.submitButton.performClick()
            return activity to binding
        }
        val (activity, _) = submit()
        val offers = mutableListOf<Intent>()
        // Drains every started intent and keeps those whose URI host is privacy. Drained intents
        // are consumed, so matches are accumulated in offers across calls instead of being read
        // again.
        fun offersOpened() = generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.data?.host == "privacy" }.toList()
        // Waits until the app opens the privacy link, which it does only after the account was
        // created.
        waitUntil { offers += offersOpened(); offers.isNotEmpty() }
        // single fails the test if no account, or more than one, has this email, so a duplicate
        // sign-up would show here.
        val account = TestBackend.start().store.accounts.single { it.user.get("email").asString == "hugo@example.com" }
        assertEquals("Hugo", account.user.get("firstName").asString)
        // The level id passed in the intent extra ends up in the account's first student profile.
        assertEquals(2, account.record.getAsJsonArray("studentProfiles")[0].asJsonObject.get("levelId").asInt)
        ShadowLooper.idleMainLooper()
        // A last idle and drain catch any later privacy link, so the assertion proves exactly one
        // was opened, with false as its last path segment.
        assertEquals(listOf("fenleren://privacy/false"), (offers + offersOpened()).map { it.dataString })

        // The second submission, with the same data, is refused by the backend, and the form
        // reports the error in a snackbar.
        val (again, _) = submit()
        waitUntil { snackbarText(again) == "An account already uses this email address" }
        // Logged in elsewhere last: the form's own requests, still landing, would meet a replaced session.
        assertEquals(200, logIn("hugo@example.com", "hugo123").code())
    }

    @Test
    fun accountTypeAndLevelLeadToTheSignUpMethods() {
        TestBackend.start()
        val type = Robolectric.buildActivity(ChooseAccountTypeActivity::class.java).setup().get()
        // Clicking the parent card starts the level screen at once, with the parent flag set to
        // true.
        type.findViewById<View>(R.id.parentCardView).performClick()
        assertTrue(started(type, ChooseLevelActivity::class.java.name)!!.getBooleanExtra("is_parent_key", false))

        val activity = Robolectric.buildActivity(ChooseLevelActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.levelRecyclerView)
        // Levels come from the backend asynchronously; the grid is ready once its adapter has
        // items.
        waitUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        assertEquals("School year 2026-2027", activity.findViewById<TextView>(R.id.schoolYearTextView).text.toString())
        // The email sign-up button stays hidden until a level is chosen.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emailSignupButton).visibility)
        // Measuring and laying out the grid by hand makes the RecyclerView create its rows, so
        // they can be read and clicked; 1000 by 1000 pixels holds all three levels.
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        // Labels in adapter order. Position 1 is clicked next, and its level id reaches the form
        // as 2.
        assertEquals(listOf("6e", "5e", "2de"), (0 until grid.childCount).map { grid.getChildAt(it).findViewById<TextView>(R.id.levelLabelTextView).text.toString() })
        grid.getChildAt(1).performClick()
        // Idling applies the selection, which then makes the email button visible.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emailSignupButton).visibility)
        activity.findViewById<View>(R.id.emailSignupButton).performClick()
        assertEquals(2, started(activity, SignupFormActivity::class.java.name)!!.getIntExtra("LEVEL_ID_FOR_SIGNUP", 0))
    }

    @Test
    fun facebookSignUpPrefillsTheFormWhichCreatesTheAccountKnownByItsToken() {
        TestBackend.start()
        val activity = Robolectric.buildActivity(ChooseLevelActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.levelRecyclerView)
        waitUntil { (grid.adapter?.itemCount ?: 0) > 0 }
        grid.measure(0, 0); grid.layout(0, 0, 1000, 1000)
        grid.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.facebook_signup_button).performClick()
        var form: Intent? = null
        // The Facebook sign-in answers asynchronously, so the form intent is awaited. Once found,
        // it is kept, because started() consumes the queue.
        waitUntil { form = form ?: started(activity, SignupFormActivity::class.java.name); form != null }
        // A true SIGNUP_FORM_TYPE extra marks the form opened from a social sign-in with a profile
        // to prefill.
        assertTrue(form!!.getBooleanExtra("SIGNUP_FORM_TYPE", false))

        // signUpAnew removes the seeded account with this email while the form runs, so the form
        // creates it anew.
        signUpAnew(form!!, "camille.martin@example.com") { backend, signup ->
            assertEquals("Camille", signup.firstNameInput.text.toString())
            assertEquals("camille.martin@example.com", signup.passwordInput.text.toString())
            // Logging in with the same Facebook token the sign-in used succeeds, so the account
            // the form created is the one known by that token.
            assertEquals(200, ApiClient.createApi().loginWithFacebook(FacebookAccessToken(LoginManager.ACCOUNT_TOKEN)).execute().code())
            val account = backend.store.accounts.single { it.user.get("email").asString == "camille.martin@example.com" }
            // The level clicked on the grid, id 2, is carried through the social path into the new
            // account's first profile.
            assertEquals(2, account.record.getAsJsonArray("studentProfiles")[0].asJsonObject.get("levelId").asInt)
        }
    }

    @Test
    fun googleSignUpOfAParentPrefillsTheFormWhichCreatesTheAccountKnownByItsToken() {
        TestBackend.start()
        // Started with the parent flag, the screen is used without choosing a level: the Google
        // button is clicked straight away.
        val activity = Robolectric.buildActivity(ChooseLevelActivity::class.java, Intent().putExtra("is_parent_key", true)).setup().get()
        activity.findViewById<View>(R.id.googleSignupButton).performClick()
        // The Google button starts an activity for a result. Answering it with RESULT_OK, and its
        // own intent as data, completes the sign-in, after which the form intent is awaited.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picker.intent)
        var form: Intent? = null
        waitUntil { form = form ?: started(activity, SignupFormActivity::class.java.name); form != null }
        // A true IS_PARENT_PROFILE extra carries the parent choice into the form.
        assertTrue(form!!.getBooleanExtra("IS_PARENT_PROFILE", false))

        signUpAnew(form!!, "ana.lima@example.com") { backend, signup ->
            assertEquals("Lima", signup.lastNameInput.text.toString())
            assertEquals(200, ApiClient.createApi().loginWithGoogle(GoogleAccessToken(GoogleSignInClient.ACCOUNT_ID_TOKEN)).execute().code())
            val account = backend.store.accounts.single { it.user.get("email").asString == "ana.lima@example.com" }
            // The account created from the parent's prefilled form has the PARENT account type.
            assertEquals("PARENT", account.user.get("accountType").asString)
        }
    }

    @Test
    fun aSocialProfileWithOnlyABirthYearOpensThePrefilledForm() {
        TestBackend.start()
        // Facebook gives the year alone when the user shares no more of the birthday.
        val profile = UserProfile("1000000002", "token", "Léa", "Roux", "lea.roux@example.com", "2008", "")
        val form = Intent().putExtra("LEVEL_ID_FOR_SIGNUP", 2).putExtra("SIGNUP_FORM_TYPE", true).putExtra("USER_PROFILE", profile)
        val activity = Robolectric.buildActivity(SignupFormActivity::class.java, form).setup().get()
        // Idling lets the form's posted prefill reach the bound views before they are read.
        ShadowLooper.idleMainLooper()
        val binding = DataBindingUtil.getBinding<SignupFragmentBinding>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        assertEquals("Léa", binding.firstNameInput.text.toString())
        // As on the e-mail form, passwordInput is the field that shows the profile's email
        // address.
        assertEquals("lea.roux@example.com", binding.passwordInput.text.toString())
    }

    /**
     * The sign-in stand-ins' accounts are in the seed (they log in): the one of that email is taken out while the form,
     * opened by the social sign-up's intent, signs it up anew; then the check runs and the seed account comes back.
     */
    private fun signUpAnew(form: Intent, email: String, check: (Backend, SignupFragmentBinding) -> Unit) {
        // The backend returned here is the one whose store the check receives.
        val backend = TestBackend.start()
        fun ofEmail(account: Account) = account.user.get("email").asString == email
        // Removal, polling and restore all lock on the store, so none of them runs in the middle
        // of another piece of code that locks on it.
        val seeded = synchronized(backend.store) { backend.store.accounts.single(::ofEmail).also { backend.store.accounts.remove(it) } }
        try {
            // The form opens from the social sign-up's intent and creates the account without any
            // click, so the test only waits for the account to appear.
            val signup = Robolectric.buildActivity(SignupFormActivity::class.java, form).setup().get()
            ShadowLooper.idleMainLooper()
            // Done once an account with this email exists again, created by the form.
            waitUntil { synchronized(backend.store) { backend.store.accounts.any(::ofEmail) } }
            check(backend, DataBindingUtil.getBinding(signup.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!)
        } finally {
            // Runs whether or not the check passed: every account with this email is removed, and
            // the seeded one is put back.
            synchronized(backend.store) { backend.store.accounts.removeIf(::ofEmail); backend.store.accounts.add(seeded) }
        }
    }

    @Test
    fun aGuestSetsItsCredentialsOnceThePasswordIsRight() {
        // signUpStudent leaves a signed-in account. The password it gives that account is the one
        // the confirmation dialog accepts further down.
        signUpStudent("guest@example.com")
        val activity = Robolectric.buildActivity(CreateCredentialsActivity::class.java).setup().get()
        val button = activity.findViewById<View>(R.id.createCredentialButton)
        activity.findViewById<EditText>(R.id.emailEditText).setText("guest.own@example.com")
        activity.findViewById<EditText>(R.id.userPasswordEditText).setText("abc")
        // Three characters keep the button disabled; six enable it, which matches the form's
        // six-character password rule.
        assertFalse(button.isEnabled)
        activity.findViewById<EditText>(R.id.userPasswordEditText).setText("abcdef")
        assertTrue(button.isEnabled)
        // Clicks the button, idles so the dialog fragment's transaction has run and its view
        // exists, then types the password and submits. The fragment is looked up by its tag on
        // every call.
        fun confirmWith(password: String) {
            button.performClick()
            ShadowLooper.idleMainLooper()
            val dialog = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("fragmentcreatecredential")!!
            dialog.requireView().findViewById<EditText>(com.fenleren.createcredential.R.id.parentPasswordEditText).setText(password)
            dialog.requireView().findViewById<View>(com.fenleren.createcredential.R.id.textview_cta_submit).performClick()
        }
        // A wrong password leaves the activity open and shows a snackbar, so the second try reuses
        // the same button and fields.
        confirmWith("wrong1")
        waitUntil { snackbarText(activity) == "Wrong parent password" }
        confirmWith("secret1")
        // The activity finishes only after the credentials are saved. The new email and the
        // password set earlier then log in.
        waitUntil { activity.isFinishing }
        assertEquals(200, logIn("guest.own@example.com", "abcdef").code())
    }

    @Test
    fun aStudentAsksAParentToLinkAndALinkedChildSeesItsParent() {
        TestBackend.start()
        // The seeded account logged in here already has a parent link, so the screen explains that
        // link and names the parent's email.
        val tom = logIn("tom@example.com", "tom123").body()!!
        // With the token saved, the screen's requests are made as this account.
        TokenStorage.saveToken(tom)
        val linked = Robolectric.buildActivity(RequestParentActivity::class.java).setup().get()
        val explanation = linked.findViewById<TextView>(R.id.explanationTextView)
        waitUntil { explanation.text.contains("parent@example.com") }

        // Signing up a new student replaces the saved token, so the second screen runs as a child
        // without a link.
        signUpStudent("child@example.com")
        val activity = Robolectric.buildActivity(RequestParentActivity::class.java).setup().get()
        val button = activity.findViewById<View>(R.id.requestLinkButton)
        // The request button appears only once the screen has learned there is no link.
        waitUntil { button.visibility == View.VISIBLE }
        activity.findViewById<EditText>(R.id.parentEmailEditText).setText("parent@example")
        // An address with no dot after the @ keeps the button disabled.
        assertFalse(button.isEnabled)
        activity.findViewById<EditText>(R.id.parentEmailEditText).setText("parent@example.com")
        assertTrue(button.isEnabled)
        button.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { activity.findViewById<TextView>(R.id.explanationTextView).text.toString() == "Your request was sent to parent@example.com." }
        val links = TestBackend.start().store.list("links").map { it.asJsonObject }
        // The backend must now hold a pending link to parent id 2 among its stored links.
        assertNotNull(links.firstOrNull { it.get("status").asString == "pending" && it.get("parentId").asInt == 2 })
    }
}
