/*
 * Caches the course list through CachedData and keeps the last chosen course. isValid wraps that
 * course in a Maybe, which stays empty until setCurrentCourse is called.
 */
package com.fenleren.android.documentnavigation.courses

import com.fenleren.android.common.d.CachedData
import com.fenleren.android.network.ApiClient
import com.fenleren.android.network.course.Course
import io.reactivex.Maybe
import io.reactivex.Single

object CourseRepository : CachedData<List<Course>>() {
    private var current: Course? = null

    fun isValid(): Maybe<Course> = if (current != null) Maybe.just(current!!) else Maybe.empty()

    fun setCurrentCourse(aCourse: Course) {
        current = aCourse
    }

    // Each course gets its 1-based position in the list as background index
    val courses: Single<List<Course>>
        get() = super
                .getOrFetch {
                    // The indices are written in doOnSuccess, so every subscriber downstream of a
                    // fetch sees them already set.
                    ApiClient.createApi().getCourses()
                            .doOnSuccess { it.forEach { lesson -> lesson.backgroundIndex = it.indexOf(lesson) + 1 } }
                }
}
