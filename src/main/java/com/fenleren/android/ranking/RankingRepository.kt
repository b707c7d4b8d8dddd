/*
 * Fetches the user's ranking with the stored token, without caching, and maps the response to its
 * rank number alone.
 */
package com.fenleren.android.ranking

import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import io.reactivex.Maybe

object RankingRepository {
    fun getRank(): Maybe<Long> {
        return ApiClient.createApi().getUserRanking(TokenStorage.token).map { it.rank }
    }
}
