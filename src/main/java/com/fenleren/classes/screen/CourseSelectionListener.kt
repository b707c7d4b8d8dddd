/*
 * Callback that receives the tapped course with its child and curriculum ids.
 */
package com.fenleren.classes.screen

import com.fenleren.android.network.course.FenlerenCourse

interface CourseSelectionListener {
    fun onCourseSelected(course: FenlerenCourse, selectedChildId: Int, curriculumId: Int)
}
