package com.fenleren.android.documents

import com.fenleren.android.common.d.CachedData
import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import io.reactivex.Single
import org.joda.time.Duration

/**
 * The cache is built with a four-second lifetime instead of the default used by the other
 * repositories.
 */
object DocumentIdsRepository : CachedData<List<Long>>(Duration.standardSeconds(4L)) {
    fun isValid(): Single<List<Long>> =
            super.getOrFetch {
                // The token is read when a fetch runs, not when this object is created.
                ApiClient.createApi().getDocumentUnlocks(TokenStorage.instance.token)
                        .map { it.unlockedFenlerenDocumentIds }
            }
}
