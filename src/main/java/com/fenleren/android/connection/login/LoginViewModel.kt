/*
 * Holds the login form's email and password as LiveData and runs a three-step LoginManager chain:
 * login, then fetch account links, then load the user profile. Each step starts only from the
 * previous step's success callback. The final outcome is written to loginState, and the account
 * links found during the second step go to accountsResult together with the user whose email
 * matches the typed one. The loginWith* entry points set loginMode before calling login, and the
 * callbacks read loginMode again when they fire.
 */
package com.fenleren.android.connection.login

import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.android.a.a.ServiceLocator
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.connection.forgottenpassword.ForgottenPasswordActivity
import com.fenleren.android.account2.AccountLink
import com.fenleren.android.summary.error.User
import com.fenleren.android.events.AnalyticsTracker
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.utils.SessionPreferences

class LoginViewModel(application: Application): BaseViewModel(application) {

    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val loginState = MutableLiveData<LoginState>()
    val accountsResult = MutableLiveData<Pair<List<AccountLink>, User>>()
    /**
     * The callbacks read this field when they run, not when login is called, so a newer attempt
     * started before they fire changes which state they build.
     */
    private var loginMode = LoginManager.LoginType.EMAIL

    /**
     * Starts false and is recomputed on every email or password change; email "a@b" with password
     * "   " gives false, because the password is blank.
     */
    val submitEnabled: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(email) { value = areCredentialsFilled() }
        addSource(password) { value = areCredentialsFilled() }
    }

    /**
     * isNullOrBlank treats null, "" and whitespace-only text alike as not filled.
     */
    private fun areCredentialsFilled() = (!email.value.isNullOrBlank()) && (!password.value.isNullOrBlank())

    fun onSignUpClick(view: View) {
        openHome(view.context)
    }

    fun openHome(context: Context) {
        context.startActivity(IntentFactory(context).helpIntent)
    }

    fun loginWithEmail(context: Context) {
        loginMode = LoginManager.LoginType.EMAIL
        // Email login sends an empty access token; the credentials come from the email and
        // password LiveData inside login.
        login(context, "")
    }

    fun onLoginClick(view: View) = loginWithEmail(view.context)

    fun loginWithFacebook(context: Context) {
        loginMode = LoginManager.LoginType.FACEBOOK
        // Facebook also sends an empty token, and the current email and password values are still
        // passed unchanged.
        login(context, "")
    }

    fun loginWithGoogle(context: Context, accessToken: String) {
        loginMode = LoginManager.LoginType.GOOGLE
        login(context, accessToken)
    }

    fun login(context: Context, accessToken: String) {
        // The Facebook flag is saved before the request, so it is stored even when the login later
        // fails.
        SessionPreferences.setFacebook(context, loginMode == LoginManager.LoginType.FACEBOOK)
        // A new LoginManager is made for each attempt, and every nested callback below uses this
        // same instance.
        val loginManager = LoginManager(context)
        loginManager.setLoginType(loginMode)
        loginManager.login(email.value, password.value, accessToken, object : LoginManager.LoginCallback{

            override fun onLoginSuccess() {
                // fetchAccountLinks takes two callbacks: one for success or failure, and a
                // separate one that receives the links.
                loginManager.fetchAccountLinks(object : LoginManager.LoginCallback{
                    override fun onLoginSuccess() {
                        loginManager.loadUserProfile(true, object : LoginManager.LoginCallback{
                            override fun onLoginSuccess() {
                                ServiceLocator.get(AnalyticsTracker::class.java).trackClick("forms", "connexion_success", "connexion_success")
                                // FACEBOOK and GOOGLE get their own states, and every other mode,
                                // EMAIL included, falls to the else branch.
                                loginState.value = when(loginMode) {
                                    LoginManager.LoginType.FACEBOOK -> {
                                        LoginState.FacebookLoginState()
                                    }
                                    LoginManager.LoginType.GOOGLE -> {
                                        LoginState.GoogleLoginState()
                                    }
                                    else -> {
                                        // Both !! require email and password to be non-null when
                                        // the profile callback fires, or it throws.
                                        LoginState.EmailLoginState(email.value!!, password.value!!)
                                    }
                                }
                            }

                            override fun onLoginFailure(error: String) {
                                // A profile-load failure becomes ConnexionErrorState, while login
                                // and account-link failures become LoginFailureState. The flag is
                                // true only in FACEBOOK mode.
                                loginState.value = LoginState.ConnexionErrorState(error, loginMode == LoginManager.LoginType.FACEBOOK)
                            }
                        })
                    }

                    override fun onLoginFailure(error: String) {
                        loginState.value = LoginState.LoginFailureState(error, loginMode == LoginManager.LoginType.FACEBOOK)
                    }
                    }, object: LoginManager.AccountLinksCallback{
                    override fun onAccountLinksFound(accountLinks: List<AccountLink>) {
                        //get user
                        val user = accountLinks.filter{it.user.email == email.value }.first().user
                        accountsResult.value = Pair(accountLinks, user)
                    }
                })}

            override fun onLoginFailure(error: String) {
                loginState.value = LoginState.LoginFailureState(error, isFacebook = loginMode == LoginManager.LoginType.FACEBOOK)
            }
        })
    }

    fun onForgottenPasswordClick(view: View) {
        view.context.startActivity(Intent(view.context, ForgottenPasswordActivity::class.java))
    }
}
