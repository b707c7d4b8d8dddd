/*
 * Defines the class screen's data calls. Each fetch reports through a callback taking a value and
 * a throwable. In the implementation, a failure passes a null value (0 for the count) with the
 * throwable, and a success passes null as the error. selectGrade and deselectGrade return nothing
 * to the caller.
 */
package com.fenleren.classes.repository

import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.category.model.CourseProgresses
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.subscription2.SubscriptionSeats

interface ClassRepository {
    fun fetchCount(callback: (Int, Throwable?) -> Unit)
    fun fetchLessons(callback: (List<StudentProfile>?, Throwable?) -> Unit)
    fun selectGrade(id: Int)
    fun deselectGrade(id: Int)
    fun fetchCurriculum(callback: (AccountLinks?, Throwable?) -> Unit)
    fun fetchCoursesByCurriculum(curriculumId: String,lteSearch: Int,lteLesson: Int, callback: (List<FenlerenCourse>?, Throwable?) -> Unit)
    fun fetchSeats(callback: (SubscriptionSeats?, Throwable?) -> Unit)
    fun fetchProgresses(courseId: Int, callback: (List<CourseProgresses>?, Throwable?) -> Unit)
    fun fetchCourses(position: Int,courseId: Int, callback: (List<FenlerenCourse>?, Throwable?) -> Unit)
}
