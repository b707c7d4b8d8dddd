/*
 * Passes load results straight to the SchoolingListView: models unchanged, errors as showError.
 */
package com.fenleren.studentprofile.list

class SchoolingListPresenterImpl(private val view: SchoolingListView) : SchoolingListPresenter {

    override fun onProfilesLoaded(schoolYearModels: List<SchoolingModel>) {
        view.showProfiles(schoolYearModels)
    }

    override fun onLoadError() {
        view.showError()
    }
}
