/*
 * Receives the dashboard's loaded data. DashboardFragment implements it, and its show methods fill
 * the panels and request the next load in the chain.
 */
package com.fenleren.android.parentdashboard.view

import com.fenleren.android.account2.AccountLink
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.summary.StudentSummary

interface DashboardView {
    fun showSummary(summary: StudentSummary)
    fun showAccounts(accounts: List<AccountLink>)
    fun showError()
    fun showCourses(courses: List<FenlerenCourse>)
    fun showDocumentTypes(documentsType: List<DocumentType>)
}
