/*
 * Gives the unseen notification count as a Single<Int>: each read of unseenCount takes the current
 * TokenStorage token, builds an API client and maps the response through UnseenCountMapper.
 */
package com.fenleren.android.account

import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import com.fenleren.android.notificationcount.UnseenNotificationCount
import io.reactivex.Single
import io.reactivex.functions.Function

object NotificationRepository {
    val unseenCount: Single<Int>
        get() {
            // Read on every access, so a changed token applies to the next request.
            val token = TokenStorage.token
            return ApiClient.createApi()
                    .getUnseenNotificationCount(token)
                    .map(UnseenCountMapper)

        }

    private object UnseenCountMapper : Function<UnseenNotificationCount, Int> {
        override fun apply(unseen: UnseenNotificationCount) = unseen.getUnseenCount()
    }
}
