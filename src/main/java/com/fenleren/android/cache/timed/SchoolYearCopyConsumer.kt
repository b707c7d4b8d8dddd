/*
 * Rebuilds the emitted list of Course into a new list and reports that with a null error;
 * CourseEntity is only an import alias of Course, so each element becomes a fresh instance of the
 * same class.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.network.course.Course
import com.fenleren.android.network.course.Course as CourseEntity
import io.reactivex.functions.Consumer

internal class SchoolYearCopyConsumer<T>(
    private val callback: (List<CourseEntity>?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        copyAndSuccess(t as List<Course>)
    }

    fun copyAndSuccess(list: List<Course>) {
        // Sized to the input so the loop never grows the list; an empty input yields an empty
        // list.
        val copy = ArrayList<CourseEntity>(list.size)
        for (course in list) {
            copy.add(
                CourseEntity(
                    course.id,
                    course.shortLabel,
                    course.fullLabel,
                    course.slug,
                    course.maximumProgress,
                    course.teachings,
                    course.backgroundIndex
                )
            )
        }
        // Reached only after every element is rebuilt, so the callback never sees a partial list.
        callback(copy, null)
    }
}
