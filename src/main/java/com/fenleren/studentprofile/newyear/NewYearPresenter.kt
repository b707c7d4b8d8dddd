/*
 * Callbacks the interactor uses to report loaded data and the outcome of a save.
 */
package com.fenleren.studentprofile.newyear

import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear

interface NewYearPresenter {

    fun showSchoolYear(schoolYear: SchoolYear)

    fun showLevels(levels: List<Level>)

    fun onSuccess()

    fun onError()
}
