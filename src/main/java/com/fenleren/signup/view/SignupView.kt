/*
 * Display operations a signup screen exposes: field and general errors, a fetched profile,
 * selectable levels, progress, navigation and the current school year name.
 */
package com.fenleren.signup.view

import com.fenleren.android.account2.UserProfile
import com.fenleren.android.curriculum.model2.Level

interface SignupView {

    fun showFieldError(field: String)
    fun showError(message: String)
    fun showProfile(profile: UserProfile)
    fun showLevels(levels: List<Level>)
    fun showProgress()
    fun hideProgress()
    fun navigateNext()
    fun showCurrentSchoolYear(currentYearName: String)

}
