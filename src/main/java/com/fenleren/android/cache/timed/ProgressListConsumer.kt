/*
 * Forwards each emitted School list to the callback as a success, with a null Throwable as the
 * second argument.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.classes.School
import io.reactivex.functions.Consumer

internal class ProgressListConsumer(val callback: (List<School>?, Throwable?) -> Unit) : Consumer<List<School>> {
    override fun accept(t: List<School>) {
        handleResults(t)
    }

    private fun handleResults(list: List<School>?) {
        callback(list, null)
    }
}
