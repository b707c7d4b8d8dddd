/*
 * Backs the email-change form. Each change to newEmail or confirmEmail reruns validateEmails into
 * validation. valid maps that result to true only when both fields have no error, and canSubmit
 * combines valid with updating so submitting is blocked while a request runs. submit sends the
 * normalized address and then sets error2 to null or to the throwable. The current email and its
 * confirmation state load once at construction, and resendConfirmation reports through sent or the
 * inherited error.
 */
package com.fenleren.android.settings.email

import android.app.Application
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.fenleren.android.R
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.common.DefaultConfig
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.ResourceMessage
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.common.c.isNotValidEmail
import com.fenleren.android.user.CurrentUserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class UpdateEmailViewModel(application: Application) : BaseViewModel(application) {

    val currentEmail = MutableLiveData<String>()
    val newEmail = MutableLiveData<String>()
    val confirmEmail = MutableLiveData<String>()
    val updating = MutableLiveData<Boolean>().apply { value = false }
    val validation = MediatorLiveData<ModifyEmailValidation>()
    /**
     * valid recomputes only when validation emits, and validation stays empty until a text field
     * emits.
     */
    private val valid = Transformations.map(validation) {
        validation -> validation.newEmailError == null && validation.newEmailConfirmedError == null
    }
    /**
     * Once observed, canSubmit starts false, because updating emits its initial false while valid
     * still has no value.
     */
    val canSubmit = MediatorLiveData<Boolean>()
    /**
     * Null here means the update succeeded, while a throwable means it failed; no value is set
     * until a submit ends.
     */
    val error2 = MutableLiveData<Throwable?>()
    val needsConfirmation = MutableLiveData<Boolean>()
    val sent = MutableLiveData<Boolean>()
    private val confirmationText = MutableLiveData<String>()

    init {
        validation.addSource(newEmail) {
            validation.value = validateEmails()
        }
        validation.addSource(confirmEmail) {
            validation.value = validateEmails()
        }
        canSubmit.addSource(valid) {
            canSubmit.value = computeCanSubmit()
        }
        canSubmit.addSource(updating) {
            canSubmit.value = computeCanSubmit()
        }
        loadCurrentUser()
    }

    /**
     * For example, valid true and updating false gives true, and during submit updating is true,
     * which gives false.
     */
    private fun computeCanSubmit(): Boolean {
        return valid.value == true && updating.value != true
    }

    private fun normalizedNewEmail(): String? {
        return newEmail.value?.trim()?.toLowerCase()
    }

    private fun normalizedConfirmEmail(): String? {
        return confirmEmail.value?.trim()?.toLowerCase()
    }

    fun validateEmails(): ModifyEmailValidation {
        val newEmailError =

            if (normalizedNewEmail().isNullOrBlank()) {
                DefaultConfig
            } else if (normalizedNewEmail().isNotValidEmail) {
                ResourceMessage(R.string.account_email_invalid_email_error)
            } else {
                null
            }

        val newEmailConfirmedError =
            if (normalizedConfirmEmail().isNullOrBlank()) {
                DefaultConfig
            } else if (normalizedConfirmEmail().isNotValidEmail) {
                ResourceMessage(R.string.signup_form_invalid_email_error)
            } else if (normalizedConfirmEmail() != normalizedNewEmail()) {
                ResourceMessage(R.string.account_email_no_match_error)
            } else {
                null
            }

        return ModifyEmailValidation(newEmailError, newEmailConfirmedError)
    }

    fun submit(view: View) {
        // Set before the request so canSubmit drops to false at once; both callbacks reset it.
        updating.value = true
        disposables.add(
            EmailRepository.updateEmail(normalizedNewEmail()!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        updating.value = false
                        error2.value = it
                        EventLogger.logErrorWithThrowable(AnalyticsEvent.OTHER, throwable = it)
                    },
                    onComplete = {
                        updating.value = false
                        error2.value = null
                    }
                )
        )
    }

    fun resendConfirmation(view: View) {
        ConfirmationEmailSender().resendConfirmation { r, e ->
            if (e == null && r != null) {
                sent.value = true
            } else {
                error.value = e
            }
        }
    }

    /**
     * A failure here is only logged, and currentEmail and needsConfirmation then stay unset.
     */
    private fun loadCurrentUser () {
        disposables.add(
            CurrentUserRepository.fetchCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        EventLogger.logErrorWithThrowable(AnalyticsEvent.UPDATE_EMAIL, throwable = it)
                    },
                    onSuccess = {
                        currentEmail.value = it.email
                        needsConfirmation.value = !it.isEmailConfirmed()
                    }
                )
        )
    }
}
