/*
 * Turns a failure to fetch the current user into a callback call with a null user and the
 * throwable.
 */
package com.fenleren.android.remote.user

import com.fenleren.android.summary.error.User
import io.reactivex.functions.Consumer

internal class CurrentUserErrorConsumer(private val callback: (User?, Throwable?) -> Unit): Consumer<Throwable> {

    override fun accept(t: Throwable) {
        onError(t)
    }

    private fun onError(t: Throwable) {
        callback(null, t)
    }

}
