/*
 * Builds the courses for one school year and level from three inputs, keeping only links whose
 * schoolYearId and levelId both match. Courses without such a link are dropped, and each remaining
 * course gathers the teachings of all its matching links. The list reaches the callback with a
 * null error.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.network.course.CourseApi
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.network.course.LevelHasCourse
import com.fenleren.android.network.course.Teaching
import io.reactivex.functions.Function3

/**
 * Joins links, courses and teachings into FenlerenCourse items for one school year and level, then
 * reports them.
 */
internal class CourseSummaryCombiner(val schoolYearId: Int, val levelId: Int, val callback: (List<FenlerenCourse>?, Throwable?) -> Unit) : Function3<List<LevelHasCourse>, List<CourseApi>, List<Teaching>, Unit> {
    override fun apply(totalLHC: List<LevelHasCourse>, courses: List<CourseApi>, teachings: List<Teaching>) {
        buildCourses(totalLHC, courses, teachings)
    }

    private fun buildCourses(totalLHC: List<LevelHasCourse>, courses: List<CourseApi>, teachings: List<Teaching>) {
        val filteredLHC = totalLHC.filter{ it.schoolYearId == schoolYearId && it.levelId == levelId }
        val usableCourses = courses.filter{ course -> filteredLHC.any { it.courseId == course.id  } }

        // Output follows the order of courses, and the earliest matching link supplies the id. For
        // example, links 5 and 6 for course 3 give lhc id 5 and the teachings of both links.
        val result : List<FenlerenCourse> = usableCourses.map{ course ->
            val lhc = filteredLHC.first{ it.courseId == course.id }
            val teachingIds = filteredLHC.filter{ it.courseId == course.id }.map { it.teachingId }
            val courseTeachings = teachings.filter{ teachingIds.contains(it.id) }
            FenlerenCourse(course.id, course.shortLabel, course.fullLabel, course.slug, course.maximumProgress, courseTeachings, course.backgroundIndex, lhc.id)
        }

        callback(result, null)
    }
}
