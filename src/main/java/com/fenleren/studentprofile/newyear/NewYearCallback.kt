/*
 * Declares the presenter operations NewYearActivity calls: loading years, submitting a year id,
 * showing a profile and setting progress.
 */
package com.fenleren.studentprofile.newyear

import com.fenleren.android.profile.ProfileNewYear

interface NewYearCallback {
    fun loadSchoolYears()
    fun selectSchoolYearId(schoolYearId: Int)
    fun showProfile(profile: ProfileNewYear)
    fun setProgress(i: Int)
}
