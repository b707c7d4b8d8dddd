/*
 * Fetches the managed seats using the token read at call time; no scheduler is set here, so
 * callers choose the threads.
 */
package com.fenleren.android.subscription

import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import com.fenleren.android.subscription2.SubscriptionSeats
import io.reactivex.Single

object SubscriptionStatusRepository {
	fun fetchSubscription(): Single<SubscriptionSeats> {
		val accessToken = TokenStorage.getToken()
		val getSubscription = ApiClient.createApi().getManagedSeats(accessToken)
		return getSubscription
	}
}
