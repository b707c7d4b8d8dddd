/*
 * Submits a signup request, then chains the follow-up calls. The tokens go to the presenter, the
 * signup config is fetched, and name and phone are sent, with an optional profile update. Each
 * call subscribes on io and observes on the main thread. Each step starts only after the previous
 * one succeeds, except completeSignup, which starts its requests and reports success without
 * waiting for them.
 */
package com.fenleren.signup.interactor

import retrofit2.HttpException
import com.fenleren.android.remote.auth.SignupRequest
import com.fenleren.signup.presenter.SignupStepPresenter
import com.fenleren.signup.data.SignupRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SignupRequestProcessor(private val presenter: SignupStepPresenter, private val repository: SignupRepository)
    : SignupRequestListener {

    override fun submitSignup(signupRequest: SignupRequest) {
        repository.submitSignupRequest(signupRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                presenter.showSignupTokens(it)
                // The view stores the tokens from a task queued on the main thread: the user is read after it.
                AndroidSchedulers.mainThread().scheduleDirect { loadUserProfile(signupRequest) }
            }
            .doOnError {
                // An HTTP error hands its status on as a step (409: the email is taken) instead of
                // the generic error.
                if (it is HttpException) {
                    presenter.showCurriculumId(it.code())
                } else {
                    // Any throwable that is not an HttpException goes to the generic error.
                    presenter.showError()
                }
            }
            .subscribe()
    }

    /**
     * Takes the profile fields from the original request, not from the fetched config, and sends a
     * null phone number as "".
     */
    fun loadUserProfile(signupRequest: SignupRequest) {
        repository.fetchSignupConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                presenter.showUser(it)
                // The request's phoneCommercialOffers flag decides whether updateProfile also
                // runs.
                completeSignup(signupRequest.firstName, signupRequest.lastName
                    , signupRequest.birthDate, signupRequest.phoneNumber ?: ""
                    , signupRequest.email, signupRequest.phoneCommercialOffers)
            }
            .doOnError {
                presenter.showError()
            }
            .subscribe()
    }

    fun completeSignup(firstname: String, lastname: String, birthDate: Long, phoneNumber: String, email: String, withProfileUpdate: Boolean) {
        repository.submitNameAndPhone(firstname, lastname, birthDate, phoneNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()

        if (withProfileUpdate) {
            updateProfile(firstname, lastname, birthDate, phoneNumber, email)
        }

        // This is called right after the requests are started, not when they finish.
        presenter.showSignupSuccess()
    }

    /**
     * Sends the email along with name, birth date and phone.
     */
    fun updateProfile(firstname: String, lastname: String, birthDate: Long, phoneNumber: String, email: String) {
        repository.submitNamePhoneEmail(firstname, lastname, birthDate, phoneNumber, email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }
}
