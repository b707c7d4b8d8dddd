/*
 * Defines what the list screen must render: loaded models or an error.
 */
package com.fenleren.studentprofile.list

interface SchoolingListView {
    fun showProfiles(schoolYearModels: List<SchoolingModel>)
    fun showError()
}
