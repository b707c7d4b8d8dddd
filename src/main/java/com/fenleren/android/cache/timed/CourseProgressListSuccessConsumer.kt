/*
 * Declared as Consumer<Any> whatever T is; the emitted item is cast to a nullable
 * List<CourseProgresses> and passed on with a null error.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.category.model.CourseProgresses
import io.reactivex.functions.Consumer

internal class CourseProgressListSuccessConsumer<T>(
    private val callback: (List<CourseProgresses>?, Throwable?) -> Unit
) : Consumer<Any> {

    override fun accept(t: Any) {
        callback(t as List<CourseProgresses>?, null)
    }
}
