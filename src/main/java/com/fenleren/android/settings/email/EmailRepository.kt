/*
 * Builds a NewEmail request body and returns the API call with the stored token as a Completable,
 * leaving threading and subscription to the caller.
 */
package com.fenleren.android.settings.email

import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import io.reactivex.Completable

object EmailRepository {

    fun updateEmail(newEmail: String): Completable {
        val token = TokenStorage.instance.getToken()
        val request = NewEmail(newEmail)
        return ApiClient.createApi().updateEmail(token, request)
    }
}
