/*
 * Routes the connection flow to the courses screen by calling CourseNavigator with true.
 */
package com.fenleren.android.connection.navigation

import android.content.Context
import com.fenleren.android.documentnavigation.courses.CourseNavigator

object ConnectionNavigator {

    fun openCourses(context: Context) {
        CourseNavigator.startCourseActivity(context, true)
    }

}
