/*
 * Validates a three-field change-password form and submits it. The three input LiveData are
 * sources of the viewState mediator, and any change to one of them re-runs validate over all three
 * fields to post CorrectInput or IncorrectInput. formValidation and isInputCorrect are derived
 * from viewState for binding. Submitting calls PasswordRepository and replaces viewState with
 * UpdateFailed or PasswordSettingsDefault, which the next edit overwrites.
 */
package com.fenleren.android.settings.password

import android.view.View
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.fenleren.android.R
import com.fenleren.android.common.DefaultConfig
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.ResourceMessage
import com.fenleren.android.common.a.AnalyticsEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ChangePasswordViewModel : ViewModel() {
    val presentPassword = MutableLiveData<String>()
    val newPassword =MutableLiveData<String>()
    val newPasswordConfirmed =MutableLiveData<String>()

    val viewState = MediatorLiveData<PasswordViewState>()
    val formValidation: LiveData<ChangePasswordFormValidation?> =
        Transformations.map(viewState, FormValidationMapper)
    val isInputCorrect: LiveData<Boolean> =
        Transformations.map(viewState, IsInputCorrectMapper)

    init {
        // The initial state sets all three fields to DefaultConfig, so isInputCorrect is false
        // before any input.
        viewState.value = IncorrectInput(
            ChangePasswordFormValidation()
        )
        // Each observer ignores the value it receives and re-validates the whole form, because the
        // confirm check also depends on the new password.
        viewState.addSource(presentPassword, PresentPasswordObserver(viewState, this))
        viewState.addSource(newPassword, NewPasswordObserver(viewState, this))
        viewState.addSource(newPasswordConfirmed, NewPasswordConfirmedObserver(viewState, this))
    }

    /**
     * Submits the entered current and new passwords.
     */
    fun onUpdatePasswordClick(view:View){
        // Passes the raw, untrimmed values, and both must already be non-null when the click
        // arrives.
        updatePassword(presentPassword.value!!,newPassword.value!!)
    }

    /**
     * Validate fields.
     */
    private fun validate(): PasswordViewState {
        // A blank current password gets DefaultConfig, and its length is not checked.
        val presentPasswordError = if (presentPassword.value.isNullOrBlank()) {
            DefaultConfig
        } else null

        val newPasswordError = if (newPassword.value.isNullOrBlank()) {
            DefaultConfig
        } else if (newPassword.value!!.trim().length < 6) {
            ResourceMessage(R.string.account_password_short_password_error)
        } else null

        val newPasswordConfirmedError =
            if (newPasswordConfirmed.value?.trim().isNullOrBlank())
                DefaultConfig
            else if (newPasswordConfirmed.value!!.trim().length < 6)
                ResourceMessage(R.string.account_password_short_password_error)
            else if (newPasswordConfirmed.value!!.trim() != newPassword.value?.trim())
                ResourceMessage(R.string.account_password_no_match_error)
            else null

        // All three errors must be null for CorrectInput, and a single error returns all three
        // messages together.
        return if (
            presentPasswordError == null
            && newPasswordError == null && newPasswordConfirmedError == null){
            CorrectInput}
        else IncorrectInput(
            ChangePasswordFormValidation(
                presentPasswordError = presentPasswordError,
                newPasswordError = newPasswordError,
                newPasswordConfirmedError = newPasswordConfirmedError
            )
        )
    }

    /**
     * send api request to change password.
     */
    private fun updatePassword(currentPassword:String, replacementPassword:String){
        PasswordRepository.updatePassword(currentPassword,replacementPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    viewState.value=UpdateFailed(it)
                    EventLogger.logEventMessage(AnalyticsEvent.PASSWORD_RESET, it.message)
                },
                onComplete = {
                    viewState.value=PasswordSettingsDefault
                }
            )
    }

    private class PresentPasswordObserver(private val viewState: MediatorLiveData<PasswordViewState>,
                                          private val viewModel: ChangePasswordViewModel): Observer<String> {
        override fun onChanged(t: String?) {
            viewState.value = viewModel.validate()
        }
    }
    private class NewPasswordObserver(private val viewState: MediatorLiveData<PasswordViewState>,
                                          private val viewModel: ChangePasswordViewModel): Observer<String> {
        override fun onChanged(t: String?) {
            viewState.value = viewModel.validate()
        }
    }
    private class NewPasswordConfirmedObserver(private val viewState: MediatorLiveData<PasswordViewState>,
                               private val viewModel: ChangePasswordViewModel): Observer<String> {
        override fun onChanged(t: String?) {
            viewState.value = viewModel.validate()
        }
    }



    private object FormValidationMapper : Function<PasswordViewState, ChangePasswordFormValidation?> {
        override fun apply(input: PasswordViewState): ChangePasswordFormValidation? {
            return (input as? IncorrectInput)?.formValidation
        }
    }

    private object IsInputCorrectMapper : Function<PasswordViewState, Boolean> {
        override fun apply(input: PasswordViewState): Boolean {
            return input is CorrectInput
        }
    }


}
