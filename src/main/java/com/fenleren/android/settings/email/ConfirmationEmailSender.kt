/*
 * Asks the API to resend the confirmation email with the stored token and reports back on the main
 * thread through a callback.
 */
package com.fenleren.android.settings.email

import com.fenleren.android.R
import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ConfirmationEmailSender {

    /**
     * The callback gets exactly one non-null argument: a string resource id on success, or the
     * throwable on failure.
     */
    fun resendConfirmation(callback: (Int?, Throwable?) -> Unit) {
        ApiClient.createApi().resendConfirmationEmail(TokenStorage.instance.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    callback(null, it)
                },
                onComplete = {
                    callback(R.string.account_email_gem_section_resend_confirmation, null)
                }
            )
    }
}
