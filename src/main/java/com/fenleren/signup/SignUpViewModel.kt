/*
 * Keeps the sign-up form state as LiveData, validates it on every change and turns it into a
 * SignupRequest when registration is triggered. Each field change reaches formErrors through a
 * MediatorLiveData source, which rebuilds a SignUpFormErrors from all current values. formValid
 * recomputes validity whenever formErrors emits. A UserProfile given at construction prefills
 * names, email and birth date and marks the form as prefilled, which drops the password
 * requirement. The button handlers only set LiveData values for the UI to observe.
 */
package com.fenleren.signup

import android.app.Application
import android.text.TextUtils
import android.util.Patterns
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.common.DefaultConfig
import com.fenleren.android.common.ResourceMessage
import com.fenleren.android.account2.UserProfile
import com.fenleren.android.remote.auth.SignupRequest
import com.fenleren.android.summary.error.AccountType

import java.util.Calendar

import java.util.Date
import org.joda.time.DateTimeZone
import org.joda.time.Instant
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * isParent sets the account type, whether the phone is validated and parentFlag's start value.
 * isUpdate chooses which remote-login fields carry the prefill identifiers.
 */
class SignUpViewModel(application: Application,
    private val studentId : Int,
    private val prefill : UserProfile?,
    private val isUpdate : Boolean,
    private val isParent: Boolean) : BaseViewModel(application) {

    /**
     * Form fields
     */
    val firstname = MutableLiveData<String>()
    val lastname = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()

    /**
     * As a MediatorLiveData, it only listens to its sources while it, or formValid observing it,
     * has an active observer.
     */
    val formErrors = MediatorLiveData<SignUpFormErrors>()

    private var prefilled = false
    /**
     * remoteIdentifier holds prefill.accessToken and remoteLabel holds prefill.id; both stay null
     * without a prefill.
     */
    private var remoteIdentifier: String? = null
    private var remoteLabel: String? = null

    /**
     * Starts at today minus sixteen years, and only fillFromPrefill reassigns it.
     */
    var birthDateText: String = formatBirthDateMillis(BirthDateHelper.sixteenYearsAgoMillis)
        private set

    val submitRequested = MutableLiveData<Boolean>()
    val hasPhoneNumber = MutableLiveData<Boolean>()
    val termsAccepted = MutableLiveData<Boolean>().apply { value = false }
    val newsletterOptIn = MutableLiveData<Boolean>().apply { value = false }
    val phoneOffersConfirmed = MutableLiveData<Boolean>().apply { value = false }
    val parentFlag = MutableLiveData<Boolean>().apply { value = this@SignUpViewModel.isParent }

    /**
     * The default is local midnight sixteen years ago, which isUnderSixteen rates as not under
     * sixteen, so the terms checkbox is not required at first.
     */
    val dateOfBirthMillis = MutableLiveData<Long>().apply { value = BirthDateHelper.sixteenYearsAgoMillis }

    val underSixteen : LiveData<Boolean> = Transformations.map(this.dateOfBirthMillis) { dateOfBirthValue -> isUnderSixteen(LocalDate(dateOfBirthValue)) }

    val formValid = MediatorLiveData<Boolean>()

    fun isPrefilled() : Boolean {
        return prefilled
    }

    /**
     * The order matters. formValid is wired to formErrors before anything emits, and prefill
     * values are set before the field sources are added. LiveData hands each source its current
     * value once formErrors is active, so prefilled fields get validated too. The setValue calls
     * mean construction must happen on the main thread.
     */
    init {
        observeFormValidity()
        prefillIfAvailable()
        observeFormChanges()
    }
    /**
     * Observes our form data and determines if there any form errors
     */
    private fun observeFormChanges() {
        // Each callback ignores null and otherwise rebuilds every error from the current fields;
        // the parameter named error is the new field value.
        formErrors.addSource(firstname) {
            error ->
                if(error != null)
                    formErrors.setValue(buildFormErrors())
        }
        formErrors.addSource(email) {
            error ->
                if(error != null)
                    formErrors.setValue(buildFormErrors())
        }
        formErrors.addSource(password) {
            error ->
                if(error != null)
                    formErrors.setValue(buildFormErrors())
        }
        formErrors.addSource(phoneNumber) {
            error ->
                if(error != null) {
                    // Only this callback writes hasPhoneNumber: true for any non-empty phone text,
                    // false for an empty string.
                    hasPhoneNumber.setValue(!phoneNumber.getValue().isNullOrEmpty())
                    formErrors.setValue(buildFormErrors())
                }
        }
        formErrors.addSource(lastname) {
            error ->
                if(error != null)
                    formErrors.setValue(buildFormErrors())
        }
        // Birth date edits arrive through underSixteen, so they re-check the terms rule.
        formErrors.addSource(underSixteen) {
            error ->
                if(error != null)
                    formErrors.setValue(buildFormErrors())
        }


        formErrors.addSource(termsAccepted) { error ->
            if (error != null) {
                formErrors.value = buildFormErrors()
            }
        }


    }

    /**
     * If Prefill object is not null,
     * we send the Prefill to the function that fills the fields
     */
    private fun prefillIfAvailable() {
        prefill?.let { this.fillFromPrefill(it) }
    }

    /**
     * Updates formValid whenever the form errors change
     */
    private fun observeFormValidity() {
        formValid.addSource(formErrors) {

            // Validates again from the current field values instead of reading the emitted errors
            // object.
            formValid.value = hasNoErrors()

        }
    }


    companion object BirthDateHelper {
        fun currentTime(): Date = Date()

        val sixteenYearsAgoMillis: Long
            get() {
                // The getter is recomputed on every read, so the default moves with the clock.
                val momentInTime: Instant = LocalDate.now().minusYears(16).toDateTime(LocalTime.MIDNIGHT, DateTimeZone.getDefault()).toInstant()
                return momentInTime.millis
            }
    }

    private fun isUnderSixteen(date : LocalDate) : Boolean {
        // If the sixteenth birthday is tomorrow, plusYears(16) equals tomorrow, compareTo returns
        // 0 and the result is false. Only a birthday two or more days away gives true. The default
        // birth date gives today, so it gives false.
        return (date.plusYears(16).compareTo(LocalDate.now().plusDays(1)) > 0)
    }

    /**
     * Check if the form is valid
     */
    private fun hasNoErrors(): Boolean {
        val errors = buildFormErrors()
        return errors.hasNoErrors()
    }

    /**
     * Errors pertain to any user input data such as First name, last name, or email
     */
    private fun buildFormErrors(): SignUpFormErrors {
        val errors = SignUpFormErrors()

        errors.firstNameError = validateFirstName(firstname.value)
        errors.lastNameError = validateLastName(lastname.value)

        // A blank email gets DefaultConfig; anything else must match Patterns.EMAIL_ADDRESS after
        // trimming.
        if (TextUtils.isEmpty(email.value?.trim())) {
            errors.emailError = DefaultConfig as ResourceMessage?
        } else {
            if (!Patterns.EMAIL_ADDRESS.matcher(email.value?.trim()).matches()) {
                errors.emailError = ResourceMessage(emailErrorRes)
            } else {
                errors.emailError = null
            }

        }

        // A prefilled form skips the password check. Otherwise a blank password gets
        // DefaultConfig, and fewer than 6 trimmed characters, such as 'abc12', gets the password
        // message.
        if (prefilled) {
            errors.passwordError = null
        } else {
            if (TextUtils.isEmpty(password.value?.trim())) {
                errors.passwordError = DefaultConfig as ResourceMessage?
            } else {
                if (password.value!!.trim().length < 6) {
                    errors.passwordError = ResourceMessage(passwordErrorRes)
                } else {
                    errors.passwordError = null
                }
            }
        }


        // A given number is trimmed and must fully match phoneRegex: '06 12 34 56 78' passes,
        // while '05 12 34 56 78' fails at the 6/7 digit.
        if (isParent) {
            // Optional: parents may skip phone number input
            if (TextUtils.isEmpty(phoneNumber.value?.trim())) {
                errors.phoneError = null
            } else {
                errors.phoneError =
                    if (phoneRegex.matches(phoneNumber.getValue()!!.trim()))
                        null
                    else
                        ResourceMessage(phoneErrorRes)
            }
        } else {
            // The phone number is only checked for parents
            errors.phoneError = null
        }

        val isMinor = isUnderSixteen(LocalDate(dateOfBirthMillis.getValue()))
        // The !! holds because termsAccepted starts as false; only users under sixteen must accept
        // the terms.
        errors.termsError = if (isMinor && !termsAccepted.getValue()!!) ResourceMessage(termsErrorRes) else null


        return errors
    }

    /**
     * When submit button is clicked, the submitRequested var value is changed to true and it can be tracked in the code
     * @param v
     */
    fun onSubmitClicked(v: View) {
        submitRequested.value = true
    }

    // User can login if they have an account
    val loginRequested = MutableLiveData<Boolean>()

    /**
     * When the login button is clicked, the loginRequested var value is changed to true
     * @param view
     */
    fun onLoginClicked(view: View) {
        loginRequested.value  = true
    }

    /**
     * constructing the signupRequest object using data entered by the user
     */
    val submitResult = MutableLiveData<SignupRequest>()

    /**
     * Builds the request without revalidating. firstname, lastname, email and dateOfBirthMillis
     * must be non-null, or the !! assertions throw. isUpdate picks the Facebook fields, otherwise
     * the Google ones.
     */
    fun onRegisterClicked(v: View) {
        val accountType = if (isParent) AccountType.PARENT.label else AccountType.STUDENT.label
        val phoneNumberForPayload = when {
            isParent -> phoneNumber.value
            else -> null
        }

        // The birth date goes out in whole seconds: 1,000,000,000,999 ms becomes 1,000,000,000.
        // The password may be null for a prefilled form.
        val signupRequest = if (isUpdate) {
            SignupRequest(
                "${this.studentId}",
                firstname.value!!,
                lastname.value!!,
                email.value!!,
                password.value,
                dateOfBirthMillis.getValue()!! / 1000,
                accountType,
                facebookUserId = remoteLabel,
                facebookAccessToken = remoteIdentifier,
                marketingCommunicationAllowed = newsletterOptIn.getValue(),
                phoneNumber = phoneNumber.value,
                phoneCommercialOffers = phoneOffersConfirmed.getValue() ?: false
            )
        } else {
            SignupRequest(
                "${this.studentId}",
                firstname.value!!,
                lastname.value!!,
                email.value!!,
                password.value,
                dateOfBirthMillis.getValue()!! / 1000,
                accountType = accountType,
                googleUserId = remoteLabel,
                googleAccessToken = remoteLabel,
                marketingCommunicationAllowed = newsletterOptIn.getValue(),
                phoneNumber = phoneNumber.value,
                phoneCommercialOffers = phoneOffersConfirmed.getValue() ?: false
            )
        }

        submitResult.value = signupRequest
    }

    private fun fillFromPrefill(prefill: UserProfile) {
        firstname.value = prefill.firstName
        lastname.value = prefill.lastName
        email.value = prefill.email
        val rawBirthdate = prefill.birthDate
        rawBirthdate?.let {
            // A null or blank birth date leaves the default date and text untouched.
            val parsedBirthDate = if (it.isNotBlank()) parseFacebookDate(it) else null
            if (parsedBirthDate != null) {
                // Keeps the default birth date when the text does not match MM/dd/yyyy.
                dateOfBirthMillis.setValue(parseFacebookDateToMillis(it))
                val birthDateCalendar = Calendar.getInstance()
                birthDateCalendar.time = parsedBirthDate
                birthDateText = formatBirthDate(birthDateCalendar)
            }
        }
        // The form is marked prefilled even when no birth date was parsed, which turns off the
        // password check.
        prefilled = true
        remoteIdentifier = prefill.accessToken
        remoteLabel = prefill.id
    }

}
