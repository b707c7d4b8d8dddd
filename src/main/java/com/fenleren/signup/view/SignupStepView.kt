/*
 * Callbacks a multi-step signup screen implements so callers can switch steps, toggle progress and
 * show the signup result or configuration.
 */
package com.fenleren.signup.view

import com.fenleren.android.remote.auth.Tokens
import com.fenleren.android.summary.error.User

interface SignupStepView {

    fun showStep(step: Int)
    fun showProgress()
    fun hideProgress()
    fun showSignupResult(tokens: Tokens)
    fun showSignupConfig(user: User)

}
