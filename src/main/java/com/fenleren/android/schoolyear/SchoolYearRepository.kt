/*
 * Caches the school-year list from the API through CachedData with a five-hour duration. Lookups
 * read that cached list, either by id or for the greatest year, which is found by reducing over
 * every item.
 */
package com.fenleren.android.schoolyear

import com.fenleren.android.common.d.CachedData
import com.fenleren.android.network.ApiClient
import com.fenleren.android.curriculum.model2.SchoolYear
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.Duration

object SchoolYearRepository : CachedData<List<SchoolYear>>(Duration.standardHours(5)) {

    // Seed value for the reduction in getLatest()
    private val NULL_SCHOOL_YEAR : SchoolYear = SchoolYear(0, 0, 0, "Année 0", true)

    private fun getAll(): Observable<SchoolYear> {
        return read().flatMapObservable { list -> Observable.fromIterable(list) }
    }

    fun read(): Single<List<SchoolYear>> {
        // Flattens the response into single items and collects them back into a list, which
        // getOrFetch then caches.
        return getOrFetch {
            ApiClient.createApi().getSchoolYears()
                    .flatMapObservable { list -> Observable.fromIterable(list) }
                    .toList()
        }
    }

    fun getById(schoolYearId: Int): Single<SchoolYear> {
        // first throws when no year has the id, so the Single fails with that error.
        return read().map { list -> list.first { it.id == schoolYearId } }
    }

    fun getLatest(): Single<SchoolYear> {
        // maxOf relies on SchoolYear's ordering, and the seed makes an empty list yield
        // NULL_SCHOOL_YEAR instead of an error.
        return getAll().reduce(NULL_SCHOOL_YEAR) { s1, s2 -> maxOf(s1, s2) }
    }
}
