/*
 * Turns an RxJava error into a callback call with a null FenlerenCourse list and the throwable as
 * the second argument.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.network.course.FenlerenCourse
import io.reactivex.functions.Consumer

internal class ErrorConsumerG(val callback: (List<FenlerenCourse>?, Throwable?) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleError(t)
    }

    private fun handleError(e: Throwable) {
        callback(null, e)
    }
}
