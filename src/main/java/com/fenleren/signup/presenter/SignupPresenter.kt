/*
 * Lists the screen updates the signup controller can ask for: errors, school year, levels,
 * Facebook login results and the profile.
 */
package com.fenleren.signup.presenter

import com.fenleren.android.account2.UserProfile
import com.fenleren.android.curriculum.model2.Level

interface SignupPresenter {
    fun showError()
    fun showYearName(yearName: String)
    fun showLevels(levels: MutableList<Level>)
    fun showErrorMessage(error: String)
    fun showSignupSuccess()
    fun showUserProfile(profile: UserProfile)
    fun showMissingEmail()
}
