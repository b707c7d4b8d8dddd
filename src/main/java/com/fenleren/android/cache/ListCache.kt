/*
 * Passes a five-minute duration to CachedData and serves the level-progress list through
 * getOrFetch, whose supplied fetch calls the API with the stored token.
 */
package com.fenleren.android.cache

import com.fenleren.android.common.d.CachedData
import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import com.fenleren.android.category.model.LevelProgresses
import io.reactivex.Single
import org.joda.time.Duration

object ListCache : CachedData<List<LevelProgresses>>(Duration.standardMinutes(5)) {

    fun isValid(): Single<List<LevelProgresses>> {
        return getOrFetch { ApiClient.createApi().getProgressAllLevels(TokenStorage.token) }
    }
}
