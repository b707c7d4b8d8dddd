/*
 * Holds the forgotten-password form state and sends the reset request. A MediatorLiveData
 * recomputes submitEnabled whenever the email or loading changes. Submit is enabled only when no
 * request is loading and the email passes isValidEmail. onSubmitClicked sets loading and calls the
 * API on an IO thread. On the main thread it then clears loading and sets resetSucceeded on
 * completion, or posts the error to error.
 */
package com.fenleren.android.connection.forgottenpassword

import android.app.Application
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.common.c.isValidEmail
import com.fenleren.android.network.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ForgottenPasswordViewModel(application: Application) : BaseViewModel(application) {

    val email = MutableLiveData<String>()
    /**
     * Set before submitEnabled registers its sources, so the first evaluation sees a definite
     * not-loading state.
     */
    init { loading.value = false }
    val submitEnabled = MediatorLiveData<Boolean>().apply {
        addSource(email) { this.value = isSubmitEnabled(loading.value, it) }
        addSource(loading) { this.value = isSubmitEnabled(it, email.value) }
    }
    val resetSucceeded = MutableLiveData<Boolean>()

    private fun isSubmitEnabled(loading: Boolean?, email: String?): Boolean {
        return (loading == null || !loading) && email.isValidEmail
    }

    fun onSubmitClicked(view: View) {
        loading.value = true
        ApiClient.createApi().forgetPassword(Email(email.value!!))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribeBy(onError = {
                    error.value = it
                    EventLogger.logEventMessage(AnalyticsEvent.PASSWORD_RESET, it.message)
                }, onComplete = {
                    resetSucceeded.value = true
                })
    }
}
