/*
 * Maps each presenter call one-to-one onto a SignupView method, with no logic of its own. The
 * mapping is not by name: showError shows progress, showSignupSuccess hides it, showMissingEmail
 * navigates next, and showErrorMessage shows a field error.
 */
package com.fenleren.signup.presenter

import com.fenleren.android.account2.UserProfile
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.signup.view.SignupView

class SignupPresenterImpl(private val view: SignupView) : SignupPresenter {
    override fun showError() {
        view.showProgress()
    }

    override fun showYearName(yearName: String) {
        view.showCurrentSchoolYear(yearName)
    }

    override fun showLevels(levels: MutableList<Level>) {
        view.showLevels(levels)
    }

    override fun showErrorMessage(error: String) {
        view.showFieldError(error)
    }

    override fun showSignupSuccess() {
        view.hideProgress()
    }

    override fun showUserProfile(profile: UserProfile) {
        view.showProfile(profile)
    }

    override fun showMissingEmail() {
        view.navigateNext()
    }
}
