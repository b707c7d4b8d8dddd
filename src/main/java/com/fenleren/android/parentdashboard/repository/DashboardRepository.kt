/*
 * Adapts SchoolApi's callback calls to DashboardDataSource's callbacks, one remote call per
 * method. Each wrapper checks the service's answer and forwards either the value with a null error
 * or null with the error. The error passed on failure can itself be null: an empty or missing
 * result without a service error also counts as failure, except in loadDocumentTypes. The
 * repository holds no state between calls.
 */
package com.fenleren.android.parentdashboard.repository

import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.summary.StudentSummary
import com.fenleren.android.summary.error.User

class DashboardRepository(
        private val fenlerenClassService: SchoolApi
) : DashboardDataSource {

    override fun loadStudentSummary(
            studentId: Long,
            partialCurriculumId: Long,
            classId: Long,
            callback: (StudentSummary?, Throwable?) -> Unit
    ) {
        // A null summary with no error arrives as (null, null), so callers cannot rely on a
        // non-null error to detect failure.
        fenlerenClassService.fetchProgress(studentId, partialCurriculumId, classId) { summary, throwable ->
            if (throwable == null && summary != null) {
                callback.invoke(summary, null)
            } else {
                callback.invoke(null, throwable)
            }
        }
    }

    override fun loadCourses(user: User, callback: (List<FenlerenCourse>?, Throwable?) -> Unit) {
        // With no main profile, no request is made and a bare Throwable with no message is
        // reported instead.
        if (user.mainProfile != null) {
            fenlerenClassService.searchLessons(
                    user.mainProfile!!.partialCurriculumIdentifier,
                    0,
                    0
            ) { courses, throwable ->
                if (throwable == null && courses != null) {
                    // Each course is rebuilt from its first fields; the rest keep their defaults
                    callback(
                            courses.map {
                                FenlerenCourse(
                                        id = it.id,
                                        shortLabel = it.shortLabel,
                                        fullLabel = it.fullLabel,
                                        slug = it.slug,
                                        maximumProgress = it.maximumProgress,
                                        teachings = it.teachings,
                                        backgroundIndex = it.backgroundIndex
                                )
                            },
                            null
                    )
                } else {
                    callback.invoke(null, throwable)
                }
            }
        } else {
            // The fragment's showError sees this the same way as a network failure.
            callback.invoke(null, Throwable())
        }
    }

    override fun loadAccounts(callback: (AccountLinks?, Throwable?) -> Unit) {
        fenlerenClassService.fetchAccountLinks { links, throwable ->
            // An empty list of links is reported like a failure
            if (throwable == null && !links?.links.isNullOrEmpty()) {
                callback.invoke(links, null)
            } else {
                // Reached on an error, on null links or on an empty list; in the last two cases
                // the error argument is null as well.
                callback.invoke(null, throwable)
            }
        }
    }

    override fun loadDocumentTypes(
        callback: (List<DocumentType>?, Throwable?) -> Unit
    ) {
        // Unlike the other loads, the topics are not checked, so an empty or null list with no
        // error is passed on as a success.
        fenlerenClassService.fetchTopics { topics, throwable ->
            if (throwable != null) {
                callback(null, throwable)
            } else {
                callback(topics, null)
            }
        }
    }
}
