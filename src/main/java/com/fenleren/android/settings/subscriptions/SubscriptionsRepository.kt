/*
 * Wraps the API calls for subscriptions and user config, each returning an Rx type that makes no
 * request until subscribed. Every call reads the current token from TokenStorage when the method
 * runs, not when the result is subscribed.
 */
package com.fenleren.android.settings.subscriptions

import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import com.fenleren.android.network.common.base.UserConfig
import com.fenleren.android.subscription2.ManagedSubscriptions
import com.fenleren.android.subscription2.Subscriptions
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

internal object SubscriptionsRepository {
    fun getSubscriptionsWithConfig(): Single<Subscriptions> {
        // Read once here, so both zipped requests use the same token.
        val token = TokenStorage.token
        // Applies the user's parent-dashboard visibility setting to every subscription
        return Single.zip(
            ApiClient.createApi().getSubscriptions(token),
            ApiClient.createApi().getUserConfig(token),
            BiFunction<Subscriptions, UserConfig, Subscriptions> { subscriptions, config ->
                subscriptions.subscriptions?.forEach {
                    // If the config has no value, the subscriptions are left as the server sent
                    // them; zip only gets here when both requests succeed, and an error in either
                    // fails the whole Single.
                    config.visibleInParentDashboard?.let { it1 -> it.setVisibleInParentDashboard(it1) }
                }
                subscriptions
            }
        )
    }

    fun getParentSubscriptions(): Single<ManagedSubscriptions> {
        val token = TokenStorage.token
        return ApiClient.createApi().getManagedSubscriptions(token)
    }

    fun saveConfig(userConfig: UserConfig): Completable {
        val token = TokenStorage.token
        return ApiClient.createApi().updateUserConfig(token, userConfig)
    }
}
