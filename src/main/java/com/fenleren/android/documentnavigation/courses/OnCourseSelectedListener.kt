/*
 * Callback through which a selecting component hands over the chosen Course.
 */
package com.fenleren.android.documentnavigation.courses

import com.fenleren.android.network.course.Course

interface OnCourseSelectedListener {
    fun onCourseSelected(course: Course)
}
