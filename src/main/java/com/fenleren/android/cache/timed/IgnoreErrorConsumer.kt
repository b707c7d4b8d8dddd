/*
 * Swallows every Throwable it receives: accept hands it to ignoreError, whose body is empty.
 */
package com.fenleren.android.cache.timed

import io.reactivex.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        ignoreError(t)
    }

    fun ignoreError(e: Throwable) {
    }
}
