/*
 * Stateless pass-through that forwards each presenter callback to the view, mapping onSuccess to
 * showSuccess and onError to showError.
 */
package com.fenleren.studentprofile.newyear

import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear

class NewYearPresenterImpl(private val view: NewYearView) : NewYearPresenter {

    override fun showSchoolYear(schoolYear: SchoolYear) {
        view.showSchoolYear(schoolYear)
    }

    override fun showLevels(levels: List<Level>) {
        view.showLevels(levels)
    }

    override fun onSuccess() {
        view.showSuccess()
    }

    override fun onError() {
        view.showError()
    }
}
