/*
 * Lists the display calls that ClassPresenterImpl makes after each fetch. ClassViewImpl forwards
 * each one to CoursesView2.
 */
package com.fenleren.classes.view

import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.category.model.CourseProgresses
import com.fenleren.android.subscription2.SubscriptionSeat

interface ClassView {
    fun showError()
    fun showCount(unreadCount: Int)
    fun showSeat(seat: SubscriptionSeat)
    fun showLevelName(levelName: String)
    fun showCourses(courses:List<FenlerenCourse>,progress:List<CourseProgresses>,courseId:Int, position:Int)
    fun showEmptyState()
}
