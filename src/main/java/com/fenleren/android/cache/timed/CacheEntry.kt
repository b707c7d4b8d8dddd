package com.fenleren.android.cache.timed

import org.joda.time.Duration
import org.joda.time.Instant

class CacheEntry(private val validDuration: Duration, val data: Any) {

    /**
     * Captured once at construction, so reads never extend an entry's lifetime.
     */
    private val createdAt = Instant.now()

    // Valid while the creation time plus the valid duration still lies after now
    fun isValid() = createdAt.plus(validDuration).isAfter(Instant.now())
}
