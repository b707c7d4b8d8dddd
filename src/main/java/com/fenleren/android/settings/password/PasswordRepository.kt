/*
 * Sends a password change to the API by pairing the current and new passwords in a NewPassword
 * with the stored token. The token is read when updatePassword is called, not when the returned
 * Completable is subscribed.
 */
package com.fenleren.android.settings.password

import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.model.user.NewPassword
import com.fenleren.android.network.ApiClient
import io.reactivex.Completable

object PasswordRepository {
    fun updatePassword(currentPassword: String, newPassword: String): Completable = TokenStorage.token.let { token ->
        val passwordObject = NewPassword(currentPassword, newPassword)
        ApiClient.createApi().updatePassword(token, passwordObject)
    }
}
