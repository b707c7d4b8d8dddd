/*
 * Adapts SchoolApi callbacks to ClassRepository. Each method calls exactly one service method and
 * forwards its result. On success the error argument is forced to null, and on failure the value
 * is forced to null. Only fetchCourses reshapes data, rebuilding each item as a FenlerenCourse.
 * The grade calls pass the id straight through.
 */
package com.fenleren.classes.repository

import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.category.model.CourseProgresses
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.subscription2.SubscriptionSeats

class ClassRepositoryImpl(
    private val service: SchoolApi
) : ClassRepository {

    override fun fetchCount(callback: (Int, Throwable?) -> Unit) {
        service.fetchUnreadCount { unreadCount, throwable ->
            if (throwable == null && unreadCount!=null) {
                callback(unreadCount,null)
            } else {
                callback(0,throwable)
            }
        }
    }

    override fun fetchCoursesByCurriculum(
        curriculumId: String,
        lteSearch: Int,
        lteLesson: Int,
        callback: (List<FenlerenCourse>?, Throwable?) -> Unit
    ) {
        // On success the list is passed as-is, so it may be null. ClassPresenterImpl treats that
        // null as an error and an empty list as the empty state.
        service.searchLessons(curriculumId, lteSearch, lteLesson) { courses, throwable ->
            if(throwable!=null){
                callback(null,throwable)
            }else{
                callback(courses,null)
            }
        }
    }

    override fun fetchLessons(callback: (List<StudentProfile>?, Throwable?) -> Unit) {
        service.fetchSubjects { courses, throwable ->
            if (throwable!=null) {
                callback(null,throwable)
            } else {
                callback(courses,null)
            }
        }
    }

    override fun fetchCurriculum(callback: (AccountLinks?, Throwable?) -> Unit) {
        service.fetchAccountLinks { accountLinks, throwable ->
            if (throwable!=null) {
                callback(null,throwable)
            } else {
                callback(accountLinks,null)
            }
        }
    }

    override fun fetchSeats(callback: (SubscriptionSeats?, Throwable?) -> Unit) {
        // Seats come from service.fetchDevices. A null result without a throwable is reported as
        // success, and loadSeats then shows nothing.
        service.fetchDevices { seats, throwable ->

           if (throwable!=null) {
                callback(null,throwable)
            } else {
                callback(seats,null)
            }
        }
    }

    /**
     * Expression-bodied delegation. No result or failure is reported back through the repository.
     */
    override fun selectGrade(id: Int) = service.selectGrade(id)

    override fun deselectGrade(id: Int) = service.selectLevel(id)

    override fun fetchProgresses(courseId: Int, callback: (List<CourseProgresses>?, Throwable?) -> Unit) {
        // Progresses come from service.fetchQuestions and are forwarded unchanged. A null list
        // with no error is passed on as a null value.
        service.fetchQuestions(courseId){ questions, throwable ->
            if (throwable != null) {
                callback(null,throwable)
            } else {
                callback(questions,null)
            }
        }
    }

    override fun fetchCourses(
        position: Int,
        courseId: Int,
        callback: (List<FenlerenCourse>?, Throwable?) -> Unit,
    ) {
        // Arguments go to service.fetchLessons in the same (position, courseId) order they arrive.
        service.fetchLessons(position, courseId) { courses, throwable ->
            if (throwable != null) {
                callback(null, throwable)
            } else {
                // Each item is copied field by field into a new FenlerenCourse; a null list stays
                // null rather than becoming empty.
                callback(courses?.map {
                    FenlerenCourse(
                        id = it.id,
                        shortLabel = it.shortLabel,
                        fullLabel = it.fullLabel,
                        slug = it.slug,
                        maximumProgress = it.maximumProgress,
                        teachings = it.teachings,
                        backgroundIndex = it.backgroundIndex,
                        levelHasCourseId = it.levelHasCourseId
                    )
                }, null)
            }
        }
    }
}
