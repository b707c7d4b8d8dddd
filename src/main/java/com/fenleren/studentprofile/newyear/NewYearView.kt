/*
 * Display contract driven by the presenter, covering school year, levels and success or error
 * feedback.
 */
package com.fenleren.studentprofile.newyear

import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear

interface NewYearView {

    fun showSchoolYear(schoolYear: SchoolYear)

    fun showLevels(levels: List<Level>)

    fun showSuccess()

    fun showError()
}
