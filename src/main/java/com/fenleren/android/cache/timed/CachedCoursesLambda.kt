/*
 * Calls ApiClient.createApi() on every invocation and returns its getDocumentTypes() result, typed
 * only as Any.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.network.ApiClient

internal object CachedCoursesLambda : () -> Any {

    override operator fun invoke(): Any {
        return ApiClient.createApi().getDocumentTypes()
    }
}
