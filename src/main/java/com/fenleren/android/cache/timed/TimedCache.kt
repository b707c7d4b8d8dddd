/*
 * Returns a cached value per key as a Single, else runs the supplied reader and stores its
 * successful result for one day.
 */
package com.fenleren.android.cache.timed

import io.reactivex.Single
import org.joda.time.Duration

abstract class TimedCache {
    private val cache = HashMap<String, CacheEntry>()

    protected fun fetch(key: String, read: () -> Any?): Single<Any>
    {
        val cached = cache[key]
        // Expired entries stay in the map until a successful read overwrites them.
        return if (cached != null && cached.isValid())
        {
            Single.just(cached.data)
        }
        else
        {
            return (read.invoke() as Single<Any>).doOnSuccess {
                updateCache(key, it)
            }
        }
    }

    // Entries stay valid for one day
    private fun updateCache(key: String, data: Any)
    {
        cache[key] = CacheEntry(Duration.standardDays(1L), data)
    }
}
