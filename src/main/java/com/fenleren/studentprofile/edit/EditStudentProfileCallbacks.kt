package com.fenleren.studentprofile.edit

import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear

/**
 * Presenter are responsible to make the continuous communication with the interactor and at the same time also with the view.
 */
interface EditStudentProfileCallbacks {

    /**
     * Called once with all school years and levels so the view can fill its pickers and preselect
     * the profile's values.
     */
    fun showStudentProfile(schoolYears: List<SchoolYear>,
                               levels: List<Level>,
                               studentProfile: StudentProfile)
    fun onDeleteSuccess()
    fun onUpdateSuccess()
    /**
     * Carries no detail; every failed request in the presenter maps to this one call.
     */
    fun showError()
    fun showSections(sections: List<Section>)
}
