/*
 * Declares the dashboard's four loads, each answering through a callback that receives either a
 * result or a Throwable. DashboardRepository implements it over SchoolApi, and in that
 * implementation the two callback arguments are never both non-null.
 */
package com.fenleren.android.parentdashboard.repository

import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.summary.StudentSummary
import com.fenleren.android.summary.error.User

interface DashboardDataSource {
    fun loadStudentSummary(
        studentId: Long,
        partialCurriculumId: Long,
        classId: Long,
        callback: (StudentSummary?, Throwable?) -> Unit
    )

    fun loadCourses(
        user: User,
        callback: (List<FenlerenCourse>?, Throwable?) -> Unit
    )

    fun loadAccounts(callback: (AccountLinks?, Throwable?) -> Unit)

    fun loadDocumentTypes(
        callback: (List<DocumentType>?, Throwable?) -> Unit
    )
}
