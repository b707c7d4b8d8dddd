/*
 * Casts the emitted item to List<StudentProfile> and reports it with a null error; element types
 * go unchecked at runtime until the elements are read.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.curriculum.model.StudentProfile
import io.reactivex.functions.Consumer

internal class StudentProfilesSuccessConsumer<T>(
    private val callback: (List<StudentProfile>?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t as List<StudentProfile>)
    }

    fun onSuccess(list: List<StudentProfile>) {
        callback(list, null)
    }
}
