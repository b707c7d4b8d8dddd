/*
 * Adapts an EditStudentProfileView to the EditStudentProfileCallbacks that the edit presenter
 * reports to. Each callback is passed unchanged to the same-named view method, so the presenter
 * depends only on the callbacks interface. It keeps no state of its own.
 */
package com.fenleren.studentprofile.edit

import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear

class EditStudentProfileViewForwarder(private val view: EditStudentProfileView) :
    EditStudentProfileCallbacks {
    override fun showError() {
        view.showError()
    }

    override fun showStudentProfile(
        years: List<SchoolYear>,
        levels: List<Level>,
        profile: StudentProfile
    ) {
        view.showStudentProfile(years, levels, profile)
    }

    override fun onDeleteSuccess() {
        view.onDeleteSuccess()
    }

    override fun onUpdateSuccess() {
        view.onUpdateSuccess()
    }

    override fun showSections(sections: List<Section>) {
        view.showSections(sections)
    }

}
