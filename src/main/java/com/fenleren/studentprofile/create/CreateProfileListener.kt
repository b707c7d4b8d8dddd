/*
 * Callbacks the interactor uses to report load results, a successful save or any failure; the
 * presenter implements them by forwarding each one to the view.
 */
package com.fenleren.studentprofile.create

import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear

interface CreateProfileListener {
    fun onSchoolYearsLoaded(schoolYears: List<SchoolYear>)
    fun onError()
    fun onSaveSucceeded()
    fun onLevelsLoaded(levels: List<Level>)
    fun onSectionsLoaded(sections: List<Section>)
}
