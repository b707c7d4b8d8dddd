/*
 * Forwards each call to one SignupStepView method, unchanged. showError shows progress and
 * showSignupSuccess hides it. showCurriculumId hands the HTTP status it receives to showStep, and
 * showUser passes the user to showSignupConfig.
 */
package com.fenleren.signup.presenter

import com.fenleren.android.remote.auth.Tokens
import com.fenleren.android.summary.error.User
import com.fenleren.signup.view.SignupStepView

class SignupStepPresenterImpl(private val view: SignupStepView) : SignupStepPresenter {
    override fun showError() {
        view.showProgress()
    }

    override fun showCurriculumId(curriculumId: Int) {
        view.showStep(curriculumId)
    }

    override fun showSignupTokens(tokens: Tokens) {
        view.showSignupResult(tokens)
    }

    override fun showUser(user: User) {
        view.showSignupConfig(user)
    }

    override fun showSignupSuccess() {
        view.hideProgress()
    }
}
