/*
 * Forwards each interactor callback unchanged to the matching CreateProfileView method. A load
 * result becomes a show call, a save becomes onProfileSaved and any failure becomes showError. It
 * keeps no state of its own.
 */
package com.fenleren.studentprofile.create

import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear

internal class CreateProfilePresenter(private val view: CreateProfileView)
    : CreateProfileListener {

    override fun onSchoolYearsLoaded(schoolYears: List<SchoolYear>) {
        view.showSchoolYears(schoolYears)
    }

    override fun onSaveSucceeded() {
        view.onProfileSaved()
    }

    override fun onError() {
        view.showError()
    }

    override fun onLevelsLoaded(levels: List<Level>) {
        view.showLevels(levels)
    }

    override fun onSectionsLoaded(sections: List<Section>) {
        view.showSections(sections)
    }
}
