/*
 * Handles navigation for courses. One call starts the home screen, logging any exception instead
 * of throwing it; the other records the chosen course as current in CourseRepository before
 * opening its profile.
 */
package com.fenleren.android.documentnavigation.courses

import android.app.Activity
import android.content.Context
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.network.course.Course
import com.fenleren.studentprofile.ProfileNavigator

object CourseNavigator {

    fun startCourseActivity(context: Context?, asHome:Boolean) {
        if(context==null) return
        try{
            context.startActivity(IntentFactory(context).getHomeIntent(asHome))
        }
        catch (e: Exception) {
            EventLogger.logErrorWithThrowable(AnalyticsEvent.OTHER,
                    throwable = e)
        }
    }

    fun openCourse(activity: Activity?, course: Course?) {
        // A null course returns here before anything is stored; a null activity still stores the
        // course but opens nothing.
        CourseRepository.setCurrentCourse(course ?: return)
        activity?.let {
            ProfileNavigator.openProfileForCourse(activity, course)
        }
    }
}
