/*
 * Holds one optional error message per sign-up field; SignUpViewModel fills a fresh instance on
 * each validation pass and reads hasNoErrors to decide whether the form is valid.
 */
package com.fenleren.signup

import com.fenleren.android.common.DefaultConfig
import com.fenleren.android.common.ResourceMessage

class SignUpFormErrors {

    // If null, means no error
    var firstNameError: ResourceMessage? = DefaultConfig as ResourceMessage?
    var lastNameError: ResourceMessage? = DefaultConfig as ResourceMessage?
    var emailError: ResourceMessage? = DefaultConfig as ResourceMessage?
    var passwordError: ResourceMessage? = DefaultConfig as ResourceMessage?
    var phoneError: ResourceMessage? = DefaultConfig as ResourceMessage?
    var termsError: ResourceMessage? = null

    /**
     * True only when all six fields are null; a new instance starts with five of them set to
     * DefaultConfig, so it reports errors until a validator clears each one.
     */
    fun hasNoErrors(): Boolean {
        return firstNameError == null && lastNameError == null &&
                emailError == null && passwordError == null &&
                phoneError == null && termsError == null
    }
}
