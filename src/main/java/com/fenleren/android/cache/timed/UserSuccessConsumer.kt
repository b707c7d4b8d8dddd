/*
 * Forwards a received User, which may be null, to a callback as the result with a null error, for
 * RxJava success handling.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.summary.error.User
import io.reactivex.functions.Consumer

internal class UserSuccessConsumer(private val callback: (User?, Throwable?) -> Unit): Consumer<User?> {
    override fun accept(user: User?) {
        onSuccess(user)
    }

    private fun onSuccess(user: User?) {
        callback.invoke(user, null)
    }
}
