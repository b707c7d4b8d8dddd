/*
 * Casts the emitted item to List<CourseProgresses> and reports it with a null error; element types
 * go unchecked at runtime until the elements are read.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.category.model.CourseProgresses
import io.reactivex.functions.Consumer

internal class EntityListSuccessConsumer<T>(
    private val callback: (List<CourseProgresses>?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t as List<CourseProgresses>)
    }

    fun onSuccess(list: List<CourseProgresses>) {
        callback(list, null)
    }
}
