/*
 * Runs the sign-up form screen. It reads the level, an optional social profile, the social-login
 * flag and the parent flag from the intent, then builds a retained view model whose LiveData
 * drives the date picker, request submission and the terms screen. Each request goes to an
 * interactor taken from SignupFormModule, and the activity registers itself as the SignupStepView
 * that receives the results. initModule must run before any observer or the automatic submission
 * touches mInteractor. A complete social profile with a parseable birth date is submitted at once
 * on first creation.
 */
package com.fenleren.signup

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.android.a.a.ServiceLocator
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.account2.UserProfile
import com.fenleren.android.remote.auth.SignupRequest
import com.fenleren.android.remote.auth.Tokens
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.summary.error.AccountType
import com.fenleren.android.summary.error.User
import com.fenleren.android.token.Token
import com.fenleren.android.events.AnalyticsTracker
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.SessionPreferences
import com.fenleren.android.utils.observeOnStart
import com.fenleren.signup.databinding.SignupFragmentBinding
import com.fenleren.signup.interactor.SignupRequestListener
import com.fenleren.signup.view.SignupStepView
import java.util.Calendar
import org.joda.time.LocalDate

class SignupFormActivity : BaseActivity(), SignupStepView {
    private lateinit var mBinding: SignupFragmentBinding
    private lateinit var mSignupFormModule: SignupFormModule
    private lateinit var mInteractor: SignupRequestListener
    private var isParentProfile: Boolean = false

    companion object {
        private const val SIGNUP_FORM_TYPE = "SIGNUP_FORM_TYPE"
        private const val LEVEL_ID_FOR_SIGNUP = "LEVEL_ID_FOR_SIGNUP"
        private const val USER_PROFILE = "USER_PROFILE"
        const val IS_PARENT_PROFILE = "IS_PARENT_PROFILE"
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first so the lateinit mInteractor exists before the submitResult observer or the
        // automatic submission below can call it.
        initModule()

        // With no level extra this is -1, which then reaches the view model and, through toString,
        // the request as "-1".
        val levelId = intent.getIntExtra(LEVEL_ID_FOR_SIGNUP, -1)
        // A missing extra gives null here, and that alone rules out the automatic submission.
        val userProfile = intent.getSerializableExtra(USER_PROFILE) as UserProfile?
        val isFacebookSignup = intent.getBooleanExtra(SIGNUP_FORM_TYPE, false)
        // Kept in a field because hideProgress needs it later to choose the privacy screen.
        isParentProfile = intent.getBooleanExtra(IS_PARENT_PROFILE, false)

        mBinding = DataBindingUtil.setContentView<SignupFragmentBinding>(this, R.layout.activity_signup_form)
        mBinding.logoImage.setOnClickListener { onBackPressed() }
        // ViewModelProviders keeps the view model across configuration changes, so the factory
        // arguments only matter when it is first created.
        mBinding.viewModel = ViewModelProviders.of(this, SignUpViewModelFactory(application, levelId, userProfile, isFacebookSignup,isParentProfile))
                .get(SignUpViewModel::class.java)

        onItemClicked(mBinding.viewModel)
        // Needed so binding expressions follow the view model's LiveData and update on changes.
        mBinding.lifecycleOwner = this

        // Html.fromHtml turns the string's markup into spans, and the LinkMovementMethod set below
        // makes its links clickable.
        mBinding.headerText.text = Html.fromHtml(getString(R.string.signup_header))

        // LiveData observers
        mBinding.viewModel?.let { viewModel ->
            viewModel.dateOfBirthMillis.observe(this, Observer { showDatePicker(it) })
            viewModel.submitResult.observe(this, Observer { mInteractor.submitSignup(it) })
            viewModel.loginRequested.observe(this, Observer {startActivity(IntentFactory(applicationContext).getTermsIntent())})
        }

        // MovementMethod
        mBinding.headerText.movementMethod = LinkMovementMethod.getInstance()
        mBinding.logoImage.setOnClickListener { onBackPressed() }
        // The immediate submission only happens when a profile is present, userProfile.isComplete
        // is true and its birth date parses; otherwise the prefilled form waits for the user.
        val birthDateMillis = userProfile?.birthDate?.let { parseFacebookDateToMillis(it) }
        // The null savedInstanceState check limits the automatic submission to the first creation,
        // so recreating the activity does not send the request a second time.
        if (savedInstanceState == null && userProfile != null && userProfile.isComplete && birthDateMillis != null) {

            val accountType = if (isParentProfile) AccountType.PARENT else AccountType.STUDENT
            // takeIf puts the id and token into either the Facebook or the Google slot. With
            // isFacebookSignup true, facebookId gets the id and googleId is null, and the reverse
            // when it is false.
            val facebookId = userProfile?.id.takeIf { isFacebookSignup }
            val googleId = userProfile?.id.takeIf { !isFacebookSignup }
            val facebookAccessToken = userProfile?.accessToken.takeIf { isFacebookSignup }
            val googleAccessToken = userProfile?.accessToken.takeIf { !isFacebookSignup }
            // Each !! throws if that profile field is null.
            val signupRequest = SignupRequest(levelId.toString(), userProfile.firstName!!,
                    userProfile.lastName!!, userProfile.email!!, null,
                    birthDateMillis / 1000,
                    accountType.label, facebookId, facebookAccessToken,
                    googleId, googleAccessToken, false
            )
            mInteractor.submitSignup(signupRequest)
        }

    }

    private fun initModule() {
        // ServiceLocator.get looks up a service instance by its class. The same lookup supplies
        // AnalyticsTracker below.
        val socialApi = ServiceLocator.get(SchoolApi::class.java)
        mSignupFormModule = SignupFormModule(ExecutorHolder().executorProvider, socialApi)
        // The activity attaches itself as the SignupStepView, so presenter callbacks such as
        // showSignupResult reach it.
        mSignupFormModule.view.observeOnStart(this).present(this)
        mInteractor = mSignupFormModule.interactor
    }

    private fun showDatePicker(dateAsMillis: Long?) {
        // The dialog starts on the given date. monthOfYear is one-based, so subtracting 1 gives the
        // zero-based month that DatePickerDialog expects.
        val millisAsJodaDate = LocalDate(dateAsMillis)
        val datePickerListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
            val calendar = Calendar.getInstance()
            // The stored value is 06:00:00 local time on the chosen day. The milliseconds field is
            // not reset, so it keeps the current instant's milliseconds.
            calendar.set(year, month, day, 6, 0, 0)

            mBinding.viewModel?.dateOfBirthMillis?.value = calendar.timeInMillis

            displayBirthDate(calendar)
        }
        val datePickerDialog = DatePickerDialog(this, datePickerListener,
                millisAsJodaDate.year,
                millisAsJodaDate.monthOfYear - 1,
                millisAsJodaDate.dayOfMonth
        )

        // A birth date can't be in the future
        val todayCal = Calendar.getInstance()
        var gap = todayCal.time.time

        // maxDate is the current time in milliseconds, so no later day can be picked.
        datePickerDialog.datePicker.maxDate = gap

        // The dialog only opens when the field is tapped. Each date change replaces this listener
        // with one for a dialog starting on the new date.
        mBinding.emailInput.setOnClickListener({ datePickerDialog.show() })
        hideKeyboard()
    }

    /**
     * Displays the date of birth into the field
     * and removes an eventual error
     */
    private fun displayBirthDate(calendar: Calendar) {
        val date = formatBirthDate(calendar)
        mBinding.emailInput.setText(date, TextView.BufferType.NORMAL)
        mBinding.emailInput.error = null
    }


    override fun showProgress() {
        showMessageRes(R.string.signup_saving)
    }

    /**
     * On success this records the analytics event, marks the session as connected and stores the
     * long-lived and short-lived tokens, in that order, in one Token.
     */
    override fun showSignupResult(tokens: Tokens) {

        ServiceLocator.get(AnalyticsTracker::class.java).trackClick("forms", "inscription_success", "inscription_success")
        SessionPreferences.setConnected(applicationContext, true)
        TokenStorage.saveTokens(Token(tokens.longLivedToken, tokens.shortLivedToken))
    }

    override fun showSignupConfig(user: User) {
        // Stores the returned user's id in the session preferences and hands the user to
        // analytics.
        SessionPreferences.setFirstUserId(applicationContext, user.id)
        ServiceLocator.get(AnalyticsTracker::class.java).setUser(user)
    }

    override fun showStep(step: Int) {
        // A step of 409 shows the email-conflict message. Any other value shows the saving
        // message.
        if (step == 409) showMessageRes(R.string.signup_email_conflict)
        else showMessageRes(R.string.signup_saving)
    }

    override fun hideProgress() {
        // The privacy screen is opened from hideProgress, once the sign-up has succeeded.
        startActivity(IntentFactory(applicationContext).getPrivacyIntent(isParentProfile))
    }


    /**
     * The View argument is ignored. It only gives the method the one-argument form of a click
     * handler.
     */
    fun hideKeyboard(v: View) {
        hideKeyboard()
    }
}
