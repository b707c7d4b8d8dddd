/*
 * Implements SignupRepository as a thin pass-through to SchoolApi. It returns the service's Rx
 * types unchanged, so subscription, threading and error handling stay with the caller.
 */
package com.fenleren.signup.data

import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.remote.auth.SignupRequest
import com.fenleren.android.remote.auth.Tokens
import com.fenleren.android.summary.error.User
import io.reactivex.Completable
import io.reactivex.Single

class SignupRepositoryImpl(private val service: SchoolApi): SignupRepository {
    override fun submitNameAndPhone(firstName: String, lastName: String, id: Long, phoneNumber: String): Completable {
        return this.service.sendMessage(firstName, lastName, id, phoneNumber)
    }

    /**
     * Sends the names, phone and email to updateAddress. The resulting Completable reports only
     * success or failure.
     */
    override fun submitNamePhoneEmail(firstName: String, lastName: String, id: Long, phoneNumber: String, email: String): Completable {
        return this.service.updateAddress(firstName, lastName, phoneNumber, email)
    }

    override fun fetchSignupConfig(): Single<User> {
        return this.service.getCurrentUser()
    }

    override fun submitSignupRequest(signupRequest: SignupRequest): Single<Tokens> {
        return this.service.signUp(signupRequest)
    }

}
