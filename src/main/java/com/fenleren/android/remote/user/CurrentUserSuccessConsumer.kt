/*
 * Delivers the fetched current user to the callback with a null error, as the success step in
 * RemoteUserRepository.
 */
package com.fenleren.android.remote.user

import com.fenleren.android.summary.error.User
import io.reactivex.functions.Consumer

internal class CurrentUserSuccessConsumer(private val callback: (User?, Throwable?) -> Unit): Consumer<User> {

    override fun accept(user: User) {
        onSuccess(user)
    }

    private fun onSuccess(user: User) {
        callback(user, null)
    }

}
