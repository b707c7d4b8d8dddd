/*
 * Loads the user's ruby count from the wallet endpoint with the stored token, publishes each
 * loaded count on statusSubject, and logs any failure.
 */
package com.fenleren.android.rubies

import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

object RubyRepository {

    /**
     * A BehaviorSubject, so a new subscriber first receives the most recently loaded count, if
     * there is one.
     */
    val statusSubject: Subject<Int> = BehaviorSubject.create()

    /**
     * The token is read when this method is called. Logging in doOnError does not consume the
     * error, so it still reaches the subscriber.
     */
    fun fetchRubyCount(): Single<Int> {
        val token = TokenStorage.token
        return ApiClient.createApi().getWallet(token)
                .map { it.rubyCount }
                .doOnSuccess { statusSubject.onNext(it) }
                .doOnError { EventLogger.logEventMessage(AnalyticsEvent.RUBIES, message = "** Ruby read error: $it") }
    }

    /**
     * Makes the same request as fetchRubyCount, for callers that only need statusSubject updated.
     * The count is dropped, and only completion or the error reaches the caller.
     */
    fun refreshRubyCount(): Completable {
        val token = TokenStorage.token
        return ApiClient.createApi().getWallet(token)
                .map { it.rubyCount }
                .doOnSuccess { statusSubject.onNext(it) }
                .doOnError { EventLogger.logEventMessage(AnalyticsEvent.RUBIES, message = "** Ruby read error: $it") }
                .toCompletable()
    }
}
