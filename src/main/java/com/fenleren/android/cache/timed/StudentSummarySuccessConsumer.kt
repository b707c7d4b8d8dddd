/*
 * Casts the emitted item to StudentSummary, throwing ClassCastException for any other type, and
 * passes it with a null error.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.summary.StudentSummary
import io.reactivex.functions.Consumer

internal class StudentSummarySuccessConsumer<T>(
    private val callback: (StudentSummary?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t as StudentSummary)
    }

    fun onSuccess(summary: StudentSummary) {
        callback(summary, null)
    }
}
