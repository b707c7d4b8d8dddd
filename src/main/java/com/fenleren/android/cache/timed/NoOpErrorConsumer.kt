/*
 * Swallows every Throwable it receives: accept forwards it to ignoreError, which does nothing with
 * it.
 */
package com.fenleren.android.cache.timed

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        ignoreError(t)
    }

    fun ignoreError(e: Throwable) {
        // No-op
    }
}
