/*
 * Builds a student's courses from four inputs. Links are kept when their id is in studentLHC, and
 * courses are kept when a kept link points at them. Each course then collects the teachings named
 * by all its kept links. The list goes to the callback with a null error, because apply returns
 * Unit.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.network.course.CourseApi
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.network.course.LevelHasCourse
import com.fenleren.android.network.course.Teaching
import io.reactivex.functions.Function4

/**
 * Joins the links listed for the student with courses and teachings into FenlerenCourse items,
 * then reports them.
 */
internal class CourseStudentCombiner(val callback: (List<FenlerenCourse>?, Throwable?) -> Unit) : Function4<List<LevelHasCourse>, List<Long>, List<CourseApi>, List<Teaching>, Unit> {
    override fun apply(totalLHC: List<LevelHasCourse>, studentLHC: List<Long>, courses: List<CourseApi>, teachings: List<Teaching>) {
        buildCoursesWithStudents(totalLHC, studentLHC, courses, teachings)
    }

    private fun buildCoursesWithStudents(totalLHC: List<LevelHasCourse>, studentLHC: List<Long>, courses: List<CourseApi>, teachings: List<Teaching>) {
        // Keep only the links whose id is listed in studentLHC
        val filteredLHC = totalLHC.filter{ d -> studentLHC.any { it == d.id } }
        val usableCourses = courses.filter{ course -> filteredLHC.any { it.courseId == course.id  } }

        // Every usable course has a kept link, so first cannot fail. For example, kept links 1 and
        // 2 both for course 10 give course 10 the teachings of both links and lhc id 1.
        val result : List<FenlerenCourse> = usableCourses.map{ course ->
            val lhc = filteredLHC.first{ it.courseId == course.id }
            val teachingIds = filteredLHC.filter{ it.courseId == course.id }.map { it.teachingId }
            val courseTeachings = teachings.filter{ teachingIds.contains(it.id) }
            FenlerenCourse(course.id, course.shortLabel, course.fullLabel, course.slug, course.maximumProgress, courseTeachings, course.backgroundIndex, lhc.id)
        }

        callback(result, null)
    }
}
