package com.fenleren.android.cache.timed

import org.a.a.g
import org.a.a.o

class CacheEntry(private val validDuration: g, val data: Any) {

    /**
     * Captured once at construction, so reads never extend an entry's lifetime.
     */
    private val createdAt = o.a()

    // Valid while the creation time plus the valid duration still lies after now
    fun isValid() = createdAt.a(validDuration).b(o.a())
}
