/*
 * Caches the API's level list through CachedData and looks levels up in it, while the
 * token-authorized summary call goes straight to the API, uncached.
 */
package com.fenleren.android.learningitem

import com.fenleren.android.common.d.CachedData
import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.PossibleLevels
import io.reactivex.Single

object LearningItemRepository : CachedData<List<Level>>() {

    fun read(): Single<List<Level>> = getOrFetch { ApiClient.createApi().getLevels() }

    fun getById(learningItemId: Int): Single<Level> {
        // first throws NoSuchElementException when no level has the id, so the Single fails with
        // that error.
        return read().map { list -> list.first { it.id == learningItemId } }
    }
    
    fun getSummary() : Single<PossibleLevels> {
        return ApiClient.createApi().getNavigationLevels(TokenStorage.token)
    }
}
