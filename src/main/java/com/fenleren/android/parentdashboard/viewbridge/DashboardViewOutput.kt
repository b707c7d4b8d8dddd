/*
 * The presenter's output surface: one error signal plus one display call for each kind of loaded
 * dashboard data.
 */
package com.fenleren.android.parentdashboard.viewbridge

import com.fenleren.android.account2.AccountLink
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.summary.StudentSummary

interface DashboardViewOutput {

    fun showError()

    fun showAccounts(accounts: List<AccountLink>)
    fun showSummary(summary: StudentSummary)

    fun showCourses(courses: List<FenlerenCourse>)

    fun showDocuments(documentsType: List<DocumentType>)

}
