/*
 * Declares the Facebook signup entry points: binding a login button and loading school levels.
 */
package com.fenleren.signup.interactor

import com.facebook.CallbackManager
import com.facebook.login.widget.LoginButton

interface FacebookSignupController {
    fun bindFacebookButton(facebookSignupButton: LoginButton, facebookCallbackManager: CallbackManager)
    fun loadLatestLevel()
}
