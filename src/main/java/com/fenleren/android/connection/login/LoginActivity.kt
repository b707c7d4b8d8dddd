/*
 * Routes every login result through the view model's live data: a failure state shows its message,
 * any other state opens the courses and closes the screen, and an accounts value opens the profile
 * chooser. onActivityResult sorts returns by request code among the profile chooser, Google
 * sign-in and Facebook.
 */
package com.fenleren.android.connection.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.connection.SessionManager
import com.fenleren.android.connection.navigation.ConnectionNavigator
import com.fenleren.android.databinding.LoginBinding
import com.fenleren.android.switchprofile.view.SwitchProfileActivity
import com.fenleren.android.token.Token
import com.fenleren.android.utils.SessionPreferences
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * The login screen: email and password, Facebook or Google, through LoginViewModel. A login opens home; a parent
 * account with linked profiles goes to the profile choice, whose chosen account is signed in; a failure shows its
 * message. The link at the bottom opens the forgotten-password screen.
 */
class LoginActivity : BaseActivity() {
    /**
     * Passed to the Facebook button, so results reaching onActivityResult can be handed back to
     * the Facebook SDK.
     */
    private val callbackManager = CallbackManager.Factory.create()
    private lateinit var viewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: LoginBinding = DataBindingUtil.setContentView(this, R.layout.login_activity)
        binding.lifecycleOwner = this
        viewModel = ViewModelProviders.of(this)[LoginViewModel::class.java]
        binding.setViewModel(viewModel)
        // Every state other than the two failures counts as success, so a new LoginState subtype
        // would also open the courses.
        viewModel.loginState.observe(this, Observer { state ->
            when (state) {
                is LoginState.LoginFailureState -> showError(state.errorMessage)
                is LoginState.ConnexionErrorState -> showError(state.errorMessage)
                else -> {
                    ConnectionNavigator.openCourses(this)
                    finish()
                }
            }
        })
        // The value's second item supplies the id that is saved as first user when the chooser
        // returns.
        viewModel.accountsResult.observe(this, Observer {
            startActivityForResult(Intent(this, SwitchProfileActivity::class.java), SWITCH_PROFILE_REQUEST_CODE)
        })
        binding.facebookButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            // The LoginResult is not passed on; only the activity goes to the view model.
            override fun onSuccess(result: LoginResult) = viewModel.loginWithFacebook(this@LoginActivity)
            override fun onCancel() {}
            override fun onError(error: FacebookException) = showError(error.message ?: "")
        })
        // The binding enables the submit button and gives the login click to another button: submit logs in too.
        binding.submitButton.setOnClickListener(viewModel::onLoginClick)
        binding.titleText.setText(R.string.forgotten_email_form_password_field)
        // The title text gets both its text and its click here, not from the binding.
        binding.titleText.setOnClickListener(viewModel::onForgottenPasswordClick)
        binding.googleButton.setOnClickListener {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.f)
                .a(getString(R.string.default_web_client_id)).b().d()
            startActivityForResult(GoogleSignIn.getClient(this, options).signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Profile chooser returns are handled first and always return, so they never reach the
        // Google or Facebook handling.
        if (requestCode == SWITCH_PROFILE_REQUEST_CODE) {
            // As the account tab does: the chosen account's token starts the session.
            if (resultCode == Activity.RESULT_OK) {
                // The account that signed in stays the first user, so that the chosen profile can switch back to it.
                viewModel.accountsResult.value?.let { SessionPreferences.setFirstUserId(this, it.second.id) }
                SessionManager.onLoggedIn(this, data?.getSerializableExtra("intent_token") as Token)
                // onLoggedIn restarts the app at its launcher; finish removes this screen as well.
                finish()
            }
            return
        }
        // Every other code goes to the Facebook callback manager, which is how the Facebook
        // button's result is delivered.
        if (requestCode != GOOGLE_SIGN_IN_REQUEST_CODE) {
            callbackManager.onActivityResult(requestCode, resultCode, data)
            return
        }
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; a null account
            // or ID token does nothing.
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            account?.idToken?.let { viewModel.loginWithGoogle(this, it) }
        } catch (e: ApiException) {
            showError(getString(R.string.error_retry))
        }
    }

    companion object {
        /**
         * The two codes must differ from each other and from codes the Facebook SDK uses, since
         * onActivityResult routes by code alone.
         */
        private const val GOOGLE_SIGN_IN_REQUEST_CODE = 9001
        private const val SWITCH_PROFILE_REQUEST_CODE = 543
    }
}
