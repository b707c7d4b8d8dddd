/*
 * Turns repository callbacks into view calls. Course lists always pass through dispatchCourses,
 * which fetches progresses for the courseId first, so courses appear only together with
 * progresses. loadLevel and loadCurrentCurriculum first show a level name from a student profile
 * and then chain into a curriculum course search. Seat selection forwards only the seat id and
 * gets no result back.
 */
package com.fenleren.classes.presenter

import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.subscription2.SubscriptionSeat
import com.fenleren.classes.repository.ClassRepository
import com.fenleren.classes.view.ClassView

/**
 * Each network result ends in one show call at most: data, empty state or error.
 */
class ClassPresenterImpl(
    private val presenter: ClassView,
    private val repository: ClassRepository
) : ClassPresenter {

    companion object

    private var courses: List<StudentProfile> = ArrayList()

    override fun loadCount() {
        repository.fetchCount { unreadCount, throwable ->
            if (throwable != null) {
                presenter.showError()
            } else {
                presenter.showCount(unreadCount)
            }
        }
    }

    /**
     * A null list counts as an error and an empty list shows the empty state. Note the order of
     * arguments: fetchCourses takes (position, courseId), but dispatchCourses takes (courseId,
     * position).
     */
    override fun loadCourses(position:Int, courseId:Int){
        repository.fetchCourses(position,courseId) { courses, throwable ->
            if (throwable == null && courses!=null) {
                if(courses.isEmpty()) {
                    presenter.showEmptyState()
                }else{
                    dispatchCourses(courses,courseId,position)
                }
            } else {
                presenter.showError()
            }
        }
    }
    /**
     * The parameter order is courseId then position, the reverse of loadCourses. Callers pass a
     * profile's levelId as courseId and its schoolYear id (or 166) as position.
     */
    fun loadCoursesForCurriculum(
        courseId:Int,
        position:Int,
        curriculumId: String,
        search:Int,
        lesson:Int){
        repository.fetchCoursesByCurriculum(curriculumId, search, lesson) { courses, throwable ->
            if (throwable == null && courses!=null) {
                if(courses.isEmpty()) {
                    presenter.showEmptyState()
                }else{
                    dispatchCourses(courses,courseId,position)
                }
            } else {
                presenter.showError()
            }
        }
    }

    override fun loadLevel() {
        repository.fetchLessons { courses, throwable ->
            if (throwable == null && courses!=null && courses.isNotEmpty()) {
                this.courses = courses;
                // Only the last profile drives the level name and the search. If readable or its
                // getLevel() is null, "Sixième" is shown.
                val levelName = courses.last().readable?.getLevel() ?: "Sixième"
                presenter.showLevelName(levelName)
                // search is 0 only when both lv1 and lv2 are set. For example, lv1 set and lv2
                // null gives search 1, and non-empty options give lesson 1.
                val search = if(courses.last().lv1!=null && courses.last().lv2!=null) 0 else 1
                val lesson = if(courses.last().options.isNotEmpty()) 1 else 0
                loadCoursesForCurriculum(courses.last().levelId,
                    courses.last().schoolYear?.id ?: 166,
                    courses.last().partialCurriculumIdentifier,search,lesson)
            } else {
                presenter.showError()
            }
        }
    }

    /**
     * The call is fire-and-forget: no callback, no view update and no error handling.
     */
    override fun selectSeat(seat: SubscriptionSeat) {
        repository.selectGrade(seat.id)
    }

    override fun unselectSeat(seat: SubscriptionSeat) {
        repository.deselectGrade(seat.id)
    }

    override fun loadCurrentCurriculum() {
        repository.fetchCurriculum { accountLinks, throwable ->
            if (throwable == null && accountLinks?.links != null) {
                // Picks the first linked account whose user is a student. If there is none,
                // mainStudentProfile is null.
                val firstStudentAccount = accountLinks?.links?.firstOrNull { it.user.isStudent }
                val mainStudentProfile = firstStudentAccount?.user?.mainProfile
                val levelName = mainStudentProfile?.readable?.getLevel() ?: "Sixième"
                presenter.showLevelName(levelName)
                // Without a student profile, fall back to fixed default values
                if(mainStudentProfile==null)
                    // This is position 166 and courseId 10, fed into loadCourses' (position,
                    // courseId) order.
                    loadCourses(166,10)
                else
                    loadCoursesForCurriculum(mainStudentProfile.levelId,
                        mainStudentProfile.schoolYear?.id ?: 166,mainStudentProfile.partialCurriculumIdentifier,0,0)
            } else {
                presenter.showError()
            }
        }
    }

    override fun loadSeats() {
        repository.fetchSeats { seats, throwable ->
            if (throwable == null) {
                // Only the first seat is shown; no seat offered shows nothing.
                seats?.seats?.firstOrNull()?.let { presenter.showSeat(it) }
            } else {
                presenter.showError()
            }
        }
    }

    /**
     * Courses that loaded fine still end in showError if the progress fetch fails or returns null.
     */
    fun dispatchCourses(courses: List<FenlerenCourse>,courseId:Int, position:Int){
        repository.fetchProgresses(courseId) { progresses, throwable ->
            if (throwable == null && progresses!=null) {
                presenter.showCourses(courses, progresses,courseId,position)
            } else {
                presenter.showError()
            }
        }
    }
}
