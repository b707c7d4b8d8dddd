/*
 * Wraps the callback-based Facebook SDK login and Graph "me" request in RxJava types so callers
 * can chain them. A caller first subscribes to loginWithFacebook, which emits a LoginResult once
 * the login button flow succeeds. It then passes that result's access token to fetchProfile, which
 * reads the user's fields into a UserProfile. The two methods share no state, and each
 * subscription registers its own callback or starts its own request.
 */
package com.fenleren.signup.data

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.fenleren.android.account2.UserProfile
import io.reactivex.Maybe
import io.reactivex.Single
import org.json.JSONException

object FacebookLogin {

    /**
     * The Single stays pending until the asynchronous Graph callback runs. A null JSON body is
     * turned into a FacebookException error.
     */
    fun fetchProfile(accessToken: AccessToken): Single<UserProfile> {
        return Single.create<UserProfile> { emitter ->
            val request = GraphRequest.newMeRequest(accessToken) { jsonObject, response ->
                if (jsonObject == null) {
                    emitter.onError(FacebookException("Empty profile response"))
                    return@newMeRequest
                }
                try {
                    // optString returns an empty string for an absent field, so a user who
                    // withheld email or birthday still gets a profile instead of an error.
                    val userProfile =  UserProfile(
                            id = jsonObject.optString("id"),
                            accessToken = accessToken.token,
                            firstName = jsonObject.optString("first_name"),
                            lastName = jsonObject.optString("last_name"),
                            email = jsonObject.optString("email"),
                            birthDate = jsonObject.optString("birthday"),
                            gender = jsonObject.optString("gender")
                    )
                    emitter.onSuccess(userProfile)
                } catch (e: JSONException) {
                    emitter.onError(e)
                }

            }
            val parameters = Bundle()
            // Only these fields are returned by the me request, so a new UserProfile field needs
            // its name added here. Email and birthday also depend on the permissions requested in
            // loginWithFacebook.
            parameters.putString("fields", "id,first_name,last_name,email,gender,birthday")
            request.parameters = parameters
            request.executeAsync()
        }
    }

    /**
     * Nothing is emitted at subscription. The Maybe waits until the user taps the button and the
     * SDK result is routed through facebookCallbackManager, so the host must forward activity
     * results to that manager.
     */
    fun loginWithFacebook(facebookSignupButton: LoginButton, facebookCallbackManager: CallbackManager): Maybe<LoginResult> {
        return Maybe.create<LoginResult> { emitter ->
            facebookSignupButton.setPermissions(arrayListOf("email", "public_profile", "user_birthday"))
            facebookSignupButton.registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    emitter.onSuccess(loginResult)
                }

                override fun onCancel() {
                    // A cancelled login completes the Maybe empty, so subscribers can tell a
                    // cancel apart from a failure.
                    emitter.onComplete()
                }

                override fun onError(error: FacebookException) {
                    emitter.onError(error)
                }
            })
        }
    }
}
