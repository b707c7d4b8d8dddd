/*
 * Lists the updates SignupRequestProcessor sends while a signup request runs: tokens, user, step,
 * error and success.
 */
package com.fenleren.signup.presenter

import com.fenleren.android.remote.auth.Tokens
import com.fenleren.android.summary.error.User

interface SignupStepPresenter {
    fun showError()
    fun showCurriculumId(curriculumId: Int)
    fun showSignupTokens(tokens: Tokens)
    fun showUser(user: User)
    fun showSignupSuccess()
}
