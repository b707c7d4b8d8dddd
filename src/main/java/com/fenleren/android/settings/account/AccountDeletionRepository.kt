/*
 * Asks the API to lock the account with the stored token, which is read when this method is
 * called, not on subscription.
 */
package com.fenleren.android.settings.account

import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import io.reactivex.Completable

object AccountDeletionRepository {
    fun requestAccountDeletion(): Completable =
        ApiClient.createApi().lockAccount(TokenStorage.getToken())
}
