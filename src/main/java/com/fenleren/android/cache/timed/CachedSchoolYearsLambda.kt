/*
 * Calls ApiClient.createApi() on every invocation and returns its getSchoolYears() result, typed
 * only as Any.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.network.ApiClient

internal object CachedSchoolYearsLambda : () -> Any {

    override operator fun invoke(): Any {
        return ApiClient.createApi().getSchoolYears()
    }
}
