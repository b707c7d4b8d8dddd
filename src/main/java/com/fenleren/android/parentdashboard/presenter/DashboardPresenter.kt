/*
 * Asks the repository for each kind of dashboard data and passes it a callback taking a result and
 * an error. Each callback then reports either the data or a single showError to the view output.
 * No detail about the failure is passed on.
 */
package com.fenleren.android.parentdashboard.presenter

import com.fenleren.android.account2.AccountLink
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.parentdashboard.DashboardDates
import com.fenleren.android.parentdashboard.repository.DashboardDataSource
import com.fenleren.android.parentdashboard.viewbridge.DashboardViewOutput
import com.fenleren.android.summary.error.User

class DashboardPresenter(private val view: DashboardViewOutput, private val repository: DashboardDataSource): ParentDashboardPresenter {

    override fun loadAccounts() {
        repository.loadAccounts(
            { accountLinks, webserviceError  ->
                if ((webserviceError != null) || accountLinks == null) {
                    view.showError()
                } else {
                    // Only links whose user is not a parent and whose status is exactly
                    // "activated" are kept. For example, from [parent/activated, child/activated,
                    // child/pending] only the second is shown. An empty filtered list still goes
                    // to showAccounts.
                    val filteredLinks = arrayListOf<AccountLink>()
                    accountLinks.links.forEach {
                        if(!it.user.isParent && it.status == "activated") filteredLinks.add(it)
                    }
                    view.showAccounts(filteredLinks)
                }
            }

        )
    }

    override fun loadSummary(userId: Long) {
        // The summary always covers the last seven days, computed at call time and given in
        // seconds.
        val timeRange = DashboardDates.getRecentRange()
        repository.loadStudentSummary(userId, timeRange.first, timeRange.second,
            { studentSummary, webserviceError  ->
                if ((webserviceError != null) || studentSummary == null) {
                    view.showError()
                } else {
                    view.showSummary(studentSummary)
                }
            }
        )
    }

    override fun loadCourses(user : User) {
        repository.loadCourses(user,
            { courses: List<FenlerenCourse>?, webserviceError ->
                if ((webserviceError != null) || courses == null || courses.isEmpty()) {
                    view.showError()
                } else {
                    view.showCourses(courses)
                }
            }
        )
    }

    override fun loadDocuments() {
        repository.loadDocumentTypes (
            { documentTypes, webserviceError  ->
                if ((webserviceError != null) || documentTypes == null || documentTypes.isEmpty()) {
                    view.showError()
                } else {
                    view.showDocuments(documentTypes)
                }
            }
        )
    }
}
