/*
 * Holds one value in memory together with a timestamp. getOrFetch serves that value while it is
 * younger than validityDuration (one day by default); otherwise it runs the read Single and stores
 * the result on success.
 */
package com.fenleren.android.common.d

import io.reactivex.Completable
import io.reactivex.Single
import org.joda.time.Duration
import org.joda.time.LocalDateTime

abstract class CachedData<T>(
        private val validityDuration: Duration = Duration.standardDays(1)
) {
    private var value: T? = null
    /**
     * The epoch-start timestamp keeps a new cache invalid until its first update.
     */
    private var timestamp: LocalDateTime = LocalDateTime(0L)

    val _value: T? get() = if (isValid()) value else null

    private fun updateCache(value: T) {
        this.value = value
        this.timestamp = LocalDateTime.now()
    }

    private fun isValid(): Boolean {
        return timestamp.plus(validityDuration).isAfter(LocalDateTime.now())
    }

    fun clear(): Completable {
        value = null
        return Completable.complete()
    }

    protected fun getOrFetch(read: () -> Single<T>): Single<T> {
        return _value?.let { Single.just(it) } ?: read().doOnSuccess { updateCache(it) }
    }
}
