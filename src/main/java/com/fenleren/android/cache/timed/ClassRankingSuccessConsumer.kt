/*
 * Casts the emitted item to ClassSchoolRanking, throwing ClassCastException for any other type,
 * and passes it to the callback with a null error.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.classes.ClassSchoolRanking
import io.reactivex.functions.Consumer

internal class ClassRankingSuccessConsumer<T>(
    private val callback: (ClassSchoolRanking?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t as ClassSchoolRanking)
    }

    fun onSuccess(ranking: ClassSchoolRanking) {
        callback(ranking, null)
    }
}
