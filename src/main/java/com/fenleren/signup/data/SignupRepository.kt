/*
 * Contract for the signup network steps: sending name and phone, optionally with email, reading
 * the current user as the signup configuration, and posting the final SignupRequest for Tokens.
 */
package com.fenleren.signup.data

import com.fenleren.android.remote.auth.SignupRequest
import com.fenleren.android.remote.auth.Tokens
import com.fenleren.android.summary.error.User
import io.reactivex.Completable
import io.reactivex.Single

interface SignupRepository {

    fun submitNameAndPhone(firstName: String, lastName: String, id: Long, phoneNumber: String): Completable

    fun submitNamePhoneEmail(firstName: String, lastName: String, id: Long, phoneNumber: String, email: String): Completable

    fun fetchSignupConfig(): Single<User>

    fun submitSignupRequest(signupRequest: SignupRequest): Single<Tokens>

}
