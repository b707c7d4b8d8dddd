/*
 * Confirmation screen for account deletion: cancel just closes it, while delete sends the request
 * and on success signs out, shows the account-deleted message and closes. On failure the error
 * goes to ErrorHandler and the screen stays open.
 */
package com.fenleren.android.settings.account

import android.os.Bundle
import android.view.View
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.common.ErrorHandler
import com.fenleren.android.connection.SessionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class DeleteAccountActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.delete_account_activity)
    }

    fun cancel(view: View) {
        finish()
    }

    fun delete(view: View) {
        // The request runs on Schedulers.io and results come back on the main thread for the UI
        // calls; doOnComplete fires before onComplete, so sign-out happens before the message is
        // shown.
        AccountNavigator.deleteAccount(view.context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { SessionManager.signOut(this) }
                .subscribeBy(
                        onError = { error ->
                            ErrorHandler.showError(this, error)
                        },
                        onComplete = {
                            showErrorDialog(R.string.account_deleted)
                            finish()
                        }
                )
    }
}
