/*
 * Load requests the dashboard issues to its presenter, one per kind of data.
 */
package com.fenleren.android.parentdashboard.presenter

import com.fenleren.android.summary.error.User

interface ParentDashboardPresenter {
    fun loadAccounts()

    fun loadSummary(userId: Long)

    fun loadCourses(user : User)

    fun loadDocuments()

}
