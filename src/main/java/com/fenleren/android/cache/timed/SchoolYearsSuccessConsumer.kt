/*
 * Declared as Consumer<Any> whatever T is; the emitted item is cast to List<SchoolYear> and passed
 * on with a null error.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.curriculum.model2.SchoolYear
import io.reactivex.functions.Consumer

internal class SchoolYearsSuccessConsumer<T>(
    private val callback: (List<SchoolYear>?, Throwable?) -> Unit
) : Consumer<Any> {

    override fun accept(t: Any) {
        callback(t as List<SchoolYear>, null)
    }
}
