/*
 * Fetches the current user on each addErrorListener call and reports the user or the failure to
 * the given callback.
 */
package com.fenleren.android.remote.user

import com.fenleren.android.summary.ErrorObserver
import com.fenleren.android.summary.error.User
import com.fenleren.android.user.CurrentUserRepository
import io.reactivex.schedulers.Schedulers

class RemoteUserRepository : ErrorObserver {

    override fun addErrorListener(callback: (User?, Throwable?) -> Unit) {
        // The callback is not stored: each call starts one fetch, and the consumers invoke the
        // callback on the IO scheduler.
        CurrentUserRepository
            .fetchCurrentUser()
            .observeOn(Schedulers.io())
            .doOnSuccess(CurrentUserSuccessConsumer(callback))
            .doOnError(CurrentUserErrorConsumer(callback))
            .subscribe()
    }

}
