/*
 * Lets a new user pick a school level and a signup route (Facebook, Google or email), each ending
 * in SignupFormActivity. Parents, flagged by the "is_parent_key" extra, see the signup buttons at
 * once. Others trigger interactor.loadLatestLevel and pick from the levels passed to showLevels.
 * The module built in initChooseLevelModule drives the screen through the SignupView callbacks:
 * showProfile opens the form with a Facebook profile, and navigateNext reports missing
 * information. Google sign-in runs through an activity result with request code 948 and then a
 * Firebase credential sign-in; every other activity result goes to the Facebook callback manager.
 */
package com.fenleren.signup

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.android.a.a.ServiceLocator
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.account2.UserProfile
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.events.AnalyticsTracker
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart
import com.fenleren.signup.interactor.FacebookSignupController
import com.fenleren.signup.view.SignupView
import com.fenleren.signup.view.customviews.LevelGridView
import java.io.Serializable
import java.text.SimpleDateFormat

class ChooseLevelActivity : BaseActivity(), SignupView {
    companion object {
        /**
         * Only this code is handled as a Google result in onActivityResult; any other code is
         * routed to Facebook.
         */
        private const val GOOGLE_SIGN_IN_REQUEST_CODE = 948
    }

    /**
     * Stays 0 on the parent path, which skips level selection, yet openSignupForm still sends it
     * as LEVEL_ID_FOR_SIGNUP.
     */
    private var selectedLevelId: Int = 0
    private var isParent: Boolean = false
    /**
     * One instance is shared by the button binding in setupFacebookButton and the result
     * forwarding in onActivityResult.
     */
    private val facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var auth: FirebaseAuth

    private lateinit var chooseLevelModule: SignupModule
    private lateinit var interactor: FacebookSignupController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_choose_level)

        // Order matters: interactor must be set before its use in this method and in the Facebook
        // click listener, and googleSignInClient must be set before showSignupOptions wires the
        // Google button; a lateinit read before assignment throws.
        initChooseLevelModule()
        configureGoogleSignIn()

        setupFacebookButton()
        setupLoginLink()

        findViewById<ImageView>(R.id.backButton).setOnClickListener { onBackPressed() }

        // Null extras or a missing key both give false.
        isParent = intent.extras?.getBoolean("is_parent_key") ?: false
        if (isParent) {
            showSignupOptions()
        } else {
            interactor.loadLatestLevel()
        }
    }

    private fun initChooseLevelModule() {
        val schoolApi = ServiceLocator.get(SchoolApi::class.java)
        chooseLevelModule = SignupModule(ExecutorHolder().getExecutorProvider(), schoolApi)
        chooseLevelModule.view.observeOnStart(this).present(this)
        interactor = chooseLevelModule.interactorProvider
    }

    private fun configureGoogleSignIn() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.f)
                .a(getString(R.string.default_web_client_id))
                .b()
                .d()
        val googleClient = GoogleSignIn.getClient(this, gso)
        googleSignInClient = googleClient
        googleSignInClient.c()
        auth = FirebaseAuth.getInstance()
    }

    private fun setupLoginLink() {
        findViewById<TextView>(R.id.loginButton).setOnClickListener {
            startActivity(IntentFactory(applicationContext).getTermsIntent())
        }
    }

    private fun setupFacebookButton() {
        findViewById<LoginButton>(R.id.facebook_signup_button).setTypeface(ResourcesCompat.getFont(this, R.font.main_font))
        findViewById<LoginButton>(R.id.facebook_signup_button).setOnClickListener {
            // Binding happens inside the click listener, so it runs on each tap, each time with
            // the same callback manager.
            interactor.bindFacebookButton(findViewById(R.id.facebook_signup_button), facebookCallbackManager)
        }
    }

    private fun showSignupOptions() {
        findViewById<CardView>(R.id.facebookButtonCardview).setVisibility(View.VISIBLE)
        findViewById<AppCompatButton>(R.id.emailSignupButton).setVisibility(View.VISIBLE)
        findViewById<AppCompatButton>(R.id.googleSignupButton).setVisibility(View.VISIBLE)

        setupGoogleButton()
        setupEmailButton()
    }

    private fun setupEmailButton() {
        findViewById<AppCompatButton>(R.id.emailSignupButton).setOnClickListener {
            openSignupForm(null, false)
        }
    }

    private fun setupGoogleButton() {
        findViewById<AppCompatButton>(R.id.googleSignupButton).setOnClickListener {
            // The result comes back in onActivityResult under GOOGLE_SIGN_IN_REQUEST_CODE.
            val signInIntent = googleSignInClient.signInIntent
            startActivityForResult(signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE)
        }
    }

    /**
     * The email path passes null and false; showProfile passes the Facebook profile and true; the
     * Google path passes its own profile and false.
     */
    private fun openSignupForm(userProfile: UserProfile?, signupFromFacebook: Boolean) {
        val intent = Intent(this, SignupFormActivity::class.java)
        intent.putExtra("LEVEL_ID_FOR_SIGNUP", selectedLevelId)
        intent.putExtra("SIGNUP_FORM_TYPE", signupFromFacebook)
        intent.putExtra("IS_PARENT_PROFILE", isParent)
        // With no profile the USER_PROFILE extra is left out entirely rather than set to null.
        if (userProfile != null) {
            intent.putExtra("USER_PROFILE", userProfile as Serializable)
        }
        startActivity(intent)
    }

    private fun signInWithGoogle(account: GoogleSignInAccount) {
        // Firebase needs only the ID token here, so the access token argument is null.
        val credential = GoogleAuthProvider.getCredential(account.idToken, null)
        // Because this listener is scoped to the activity, the Task API removes it when the
        // activity stops, so a late result then runs none of this block.
        auth.signInWithCredential(credential).addOnCompleteListener(this, object : OnCompleteListener<AuthResult> {
            override fun onComplete(task: Task<AuthResult>) {
                if (task.isSuccessful) {
                    // A null token or user returns straight out of onComplete, which also skips
                    // the analytics call below.
                    val idToken = account.idToken ?: return
                    val user = auth.currentUser ?: return
                    // The string from user.d() is split on single spaces: "a b c" gives first "a"
                    // and second "b", with "c" dropped. A single word gives size 1, so no form
                    // opens. A null value skips the block.
                    user.d()?.split(" ")?.let { splittedName ->
                        if (splittedName.size > 1) {
                            val today = SignUpViewModel.currentTime()
                            val sdf = SimpleDateFormat("MM/dd/yyyy")
                            val ageString = sdf.format(today)

                            val profile = UserProfile(idToken, idToken, splittedName.first(), splittedName[1], user.e(),
                                    ageString, "")
                            openSignupForm(profile, false)
                        }
                    }

                    // Tracked after any successful Firebase sign-in, even when no form was opened
                    // above.
                    val analyticsTracker = ServiceLocator.get(AnalyticsTracker::class.java)
                    analyticsTracker.trackClick("forms", "connexion", "google_connect")

                } else {
                    val string = getString(R.string.error_retry)
                    showError(string)
                }
            }
        })
    }

    //region SignupView
    override fun showProgress() {
        Snackbar.make(findViewById<ConstraintLayout>(R.id.rootLayout), getString(R.string.error_retry), Snackbar.LENGTH_LONG).show()
    }

    override fun showCurrentSchoolYear(currentYearName: String) {
        val textView = findViewById<TextView>(R.id.schoolYearTextView)
        textView.setText(getString(R.string.school_year, currentYearName))
    }

    override fun showLevels(levels: List<Level>) {
        findViewById<LevelGridView>(R.id.levelGridView).setLevels(levels) { level ->
            if (level.id > 0) {
                selectedLevelId = level.id
                // Repeated taps on valid levels just overwrite the id and rewire the same buttons.
                showSignupOptions()
            }
        }
    }

    override fun showFieldError(error: String) {
        Snackbar.make(findViewById<ConstraintLayout>(R.id.rootLayout), error, Snackbar.LENGTH_LONG).show()
    }

    override fun hideProgress() {
        Snackbar.make(findViewById<ConstraintLayout>(R.id.rootLayout), getString(R.string.signup_error), Snackbar.LENGTH_LONG).show()
    }

    override fun navigateNext() {
        val analyticsTracker = ServiceLocator.get(AnalyticsTracker::class.java)
        analyticsTracker.trackPageLoad("forms", "inscription", "facebook_missing_info")

        // Logging out of Facebook makes the next tap on the Facebook button start a new login
        // instead of reusing this session.
        LoginManager.getInstance().logOut()

        val errorMessage = if (isParent) getString(R.string.parent_missinginfos)
            else getString(R.string.student_missinginfos)
        showError(errorMessage)
    }

    override fun showProfile(userProfile: UserProfile) {
        openSignupForm(userProfile, true)
    }
    //endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE) {
            try {
                // getResult throws ApiException when the sign-in intent reports failure or
                // cancellation, which the catch turns into the retry message. A null account does
                // nothing.
                val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
                account?.let { signInWithGoogle(account) }
            } catch (e: ApiException) {
                val string = getString(R.string.error_retry)
                showError(string)
            }

        } else {
            // Facebook's login activity returns through here, so the callback manager can deliver
            // its result to the bound button.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }
}
