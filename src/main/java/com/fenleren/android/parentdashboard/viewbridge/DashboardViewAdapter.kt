/*
 * Forwards each DashboardViewOutput call unchanged to the wrapped DashboardView. The presenter
 * therefore depends only on this narrow output interface.
 */
package com.fenleren.android.parentdashboard.viewbridge

import com.fenleren.android.account2.AccountLink
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.parentdashboard.view.DashboardView
import com.fenleren.android.summary.StudentSummary

/**
 * Translates calls from the presenter to abstract calls on the view
 */
class DashboardViewAdapter(private val view: DashboardView): DashboardViewOutput {

    override fun showError() {
        view.showError()
    }

    override fun showAccounts(accounts: List<AccountLink>) {
        view.showAccounts(accounts)
    }

    override fun showSummary(summary: StudentSummary) {
        view.showSummary(summary)
    }

    override fun showCourses(courses: List<FenlerenCourse>) {
        view.showCourses(courses)
    }

    /**
     * This is the only renamed mapping: showDocuments goes to the view's showDocumentTypes.
     */
    override fun showDocuments(documentsType: List<DocumentType>) {
        view.showDocumentTypes(documentsType)
    }
}
