/*
 * Callbacks a presenter uses to drive the course screen: load errors, the level name, the
 * navigation count, the course list with progress, and seat offers.
 */
package com.fenleren.classes.screen

import com.fenleren.android.category.model.CourseProgresses
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.subscription2.SubscriptionSeat

interface CoursesView2 {

    fun showErrorWithRetry()
    fun showLoadError()
    fun setLevelName(levelName: String)
    fun setNavigationProgress(count: Int)

    fun showCourses(
            courses: List<FenlerenCourse>, progresses: List<CourseProgresses>,
            selectedChildId: Int,
            curriculumId: Int)

    fun showAvailableSeat(seat: SubscriptionSeat)
}
