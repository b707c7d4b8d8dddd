/*
 * This is the contract for the edit screen. It displays a profile with the school years and levels
 * to choose from, sections for a selection, and the delete or update outcome.
 */
package com.fenleren.studentprofile.edit

import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear

interface EditStudentProfileView {

    fun showSections(sections: List<Section>)

    fun showStudentProfile(
        schoolYears: List<SchoolYear>,
        levels: List<Level>,
        studentProfile: StudentProfile
    )

    fun showError()
    fun onDeleteSuccess()
    fun onUpdateSuccess()

}
