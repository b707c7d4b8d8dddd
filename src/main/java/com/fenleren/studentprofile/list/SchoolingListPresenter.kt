/*
 * Receives load results from the list interactor, either success or failure.
 */
package com.fenleren.studentprofile.list

interface SchoolingListPresenter {

    fun onProfilesLoaded(schoolYearModels: List<SchoolingModel>)
    fun onLoadError()

}
