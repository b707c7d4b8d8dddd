/*
 * Accepts a filled-in signup request for submission.
 */
package com.fenleren.signup.interactor

import com.fenleren.android.remote.auth.SignupRequest

interface SignupRequestListener {
    fun submitSignup(signupRequest: SignupRequest)
}
