/*
 * Maps each ClassView call one-to-one onto a CoursesView2 method. It holds no state and adds no
 * checks, so each method simply picks which screen call handles a case.
 */
package com.fenleren.classes.view

import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.category.model.CourseProgresses
import com.fenleren.android.subscription2.SubscriptionSeat
import com.fenleren.classes.screen.CoursesView2

class ClassViewImpl(
    private val view: CoursesView2
) : ClassView {

    override fun showError() {
        view.showErrorWithRetry()
    }

    /**
     * The unread count is shown through setNavigationProgress, so a failed count fetch that
     * reports 0 also lands here.
     */
    override fun showCount(unreadCount: Int) {
        view.setNavigationProgress(unreadCount)
    }

    override fun showSeat(seat: SubscriptionSeat) {
        view.showAvailableSeat(seat)
    }

    override fun showLevelName(levelName: String) {
        view.setLevelName(levelName)
    }

    override fun showCourses(
        courses: List<FenlerenCourse>,
        progresses: List<CourseProgresses>,
        courseId: Int,
        position: Int,
    ) {
        view.showCourses(courses, progresses, courseId, position)
    }

    /**
     * An empty course list reaches the screen as showLoadError. This is a different call from
     * showErrorWithRetry, which showError uses.
     */
    override fun showEmptyState() {
        view.showLoadError()
    }
}
