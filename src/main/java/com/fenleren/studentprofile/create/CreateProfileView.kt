/*
 * Display operations that the presenter drives: lists of school years, levels and sections, a
 * generic error, and the saved-profile outcome.
 */
package com.fenleren.studentprofile.create

import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear

interface CreateProfileView {
    fun showSchoolYears(schoolYears: List<SchoolYear>)
    fun showError()
    fun onProfileSaved()
    fun showLevels(levels: List<Level>)
    fun showSections(sections: List<Section>)
}
