/*
 * Checks the account settings through their view models and activities under Robolectric. Each
 * test signs in a copy of account 4 from TestBackend, sets LiveData inputs or clicks through an
 * activity, and waits for the resulting state. Server effects are read back from the account
 * copy's user and record JSON, so each test checks both the screen rules and what reached the
 * server.
 */
package com.fenleren.android.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import backend.TestBackend
import com.fenleren.android.R
import com.fenleren.android.common.DefaultConfig
import com.fenleren.android.databinding.PersonalInfoBindingBase
import com.fenleren.android.settings.account.DeleteAccountActivity
import com.fenleren.android.settings.avatar.UpdateAvatarActivity
import com.fenleren.android.settings.email.UpdateEmailActivity
import com.fenleren.android.settings.email.UpdateEmailViewModel
import com.fenleren.android.settings.password.ChangePasswordViewModel
import com.fenleren.android.settings.password.PasswordSettingsDefault
import com.fenleren.android.settings.password.UpdateFailed
import com.fenleren.android.settings.password.UpdatePasswordActivity
import com.fenleren.android.settings.personalinfo.PersonalInfoViewModel
import com.fenleren.android.settings.personalinfo.UpdatePersonalInfoActivity
import com.fenleren.android.signInCopyOf
import com.fenleren.android.summary.error.CalendarDate
import com.fenleren.android.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

/**
 * The account settings against the backend stand-in: password and e-mail rules and their server answers, the
 * personal information (birth date included) and the account deletion.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val backend = TestBackend.start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A plain View passed to the click handlers that take one; none of the tests reads it.
     */
    private val view = View(app)

    @Test
    fun thePasswordNeedsTheCurrentOneSixCharactersAndAMatchingConfirmation() {
        val account = signInCopyOf(backend, 4)
        val model = ChangePasswordViewModel()
        // Empty observers keep these LiveData active, and the checks below read .value right after
        // each input change.
        model.viewState.observeForever {}
        model.formValidation.observeForever {}
        model.isInputCorrect.observeForever {}

        // A blank current password gives the DefaultConfig error. "abc" is under six characters,
        // and the confirmation differs.
        model.presentPassword.value = " "
        model.newPassword.value = "abc"
        model.newPasswordConfirmed.value = "abcdef"
        val errors = model.formValidation.value!!
        assertEquals(DefaultConfig, errors.presentPasswordError)
        assertEquals(R.string.account_password_short_password_error, errors.newPasswordError?.messageId)
        // "abcdeg" has six characters but differs from the confirmation "abcdef", so only the
        // mismatch error remains.
        model.newPassword.value = "abcdeg"
        assertEquals(R.string.account_password_no_match_error, model.formValidation.value!!.newPasswordConfirmedError?.messageId)

        model.presentPassword.value = "wrong"
        model.newPassword.value = "abcdef"
        assertTrue(model.isInputCorrect.value!!)
        model.onUpdatePasswordClick(view)
        // A wrong current password ends in UpdateFailed, and the server keeps the old password.
        waitFor { model.viewState.value is UpdateFailed }
        assertEquals("gratuit123", account.text("password"))

        model.presentPassword.value = "gratuit123"
        model.onUpdatePasswordClick(view)
        // With the right current password the state returns to PasswordSettingsDefault, and the
        // server stores "abcdef".
        waitFor { model.viewState.value == PasswordSettingsDefault }
        assertEquals("abcdef", account.text("password"))
    }

    @Test
    fun aConfirmationTypedBeforeTheNewPasswordShowsThatTheyDoNotMatch() {
        signInCopyOf(backend, 4)
        val binding = Robolectric.buildActivity(UpdatePasswordActivity::class.java).setup().get().binding
        // The confirmation field is found by its hint, so the check does not depend on which
        // layout holds it.
        val confirmation = listOf(binding.newPasswordLayout, binding.confirmPasswordLayout, binding.currentPasswordLayout)
            .single { it.hint == app.getString(R.string.account_password_confirm_hint) }
        // Typing only the confirmation, with the new password still empty, already shows the
        // mismatch error.
        confirmation.editText!!.setText("abcdef")
        waitFor { confirmation.error != null }
        assertEquals(app.getString(R.string.account_password_no_match_error), confirmation.error.toString())
    }

    @Test
    fun theNewEmailIsCheckedSentAndItsConfirmationResent() {
        val account = signInCopyOf(backend, 4)
        val model = UpdateEmailViewModel(app)

        model.newEmail.value = "not-an-email"
        model.confirmEmail.value = "other@example.com"
        assertEquals(R.string.account_email_invalid_email_error, model.validateEmails().newEmailError?.messageId)
        model.newEmail.value = "new.address@example.com"
        assertEquals(R.string.account_email_no_match_error, model.validateEmails().newEmailConfirmedError?.messageId)
        // Surrounding spaces and different letter case in the confirmation still count as a match.
        model.confirmEmail.value = " New.Address@example.com "
        assertNull(model.validateEmails().newEmailConfirmedError)

        model.submit(view)
        waitFor { model.updating.value == false }
        assertNull(model.error2.value)
        assertEquals("new.address@example.com", account.user.get("email").asString)
        // After the change the server holds the new address, marked unconfirmed.
        assertFalse(account.user.get("isEmailConfirmed").asBoolean)

        model.resendConfirmation(view)
        waitFor { model.sent.value == true }
        // The record's count of confirmation e-mails reads 2 after the resend.
        assertEquals(2, account.record.get("confirmationEmails").asInt)
    }

    @Test
    fun aConfirmedAccountSeesItsAddressAndTheFormButNoResendButton() {
        val account = signInCopyOf(backend, 4)
        val binding = Robolectric.buildActivity(UpdateEmailActivity::class.java).setup().get().binding
        // The title shows the account's address, and the form fields and submit button are shown
        // while contentLayout stays hidden.
        waitFor { binding.titleTextView.text.toString() == account.user.get("email").asString }
        assertTrue(binding.titleTextView.isShown && binding.passwordInputLayout.isShown && binding.emailInputLayout.isShown && binding.submitButton.isShown)
        assertFalse(binding.contentLayout.isShown)
    }

    @Test
    fun aBlankFirstNameShowsNoErrorTextATooShortOneItsRule() {
        signInCopyOf(backend, 4)
        val activity = Robolectric.buildActivity(UpdatePersonalInfoActivity::class.java).setup().get()
        // The binding is found from the first child of the content frame rather than through an
        // activity field.
        val binding = DataBindingUtil.findBinding<PersonalInfoBindingBase>(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        waitFor { binding.firstNameInput.text.toString() == "Hugo" }
        // A blank first name disables saving but shows no error text. A one-letter name shows the
        // first-name rule.
        binding.firstNameInput.setText(" ")
        waitFor { !binding.saveButton.isEnabled }
        assertNull(binding.firstNameLayout.error)
        binding.firstNameInput.setText("H")
        waitFor { binding.firstNameLayout.error != null }
        assertEquals(app.getString(R.string.signup_error_first_name), binding.firstNameLayout.error.toString())
    }

    @Test
    fun editedNamesAndBirthDateReachTheServer() {
        val account = signInCopyOf(backend, 4)
        val model = PersonalInfoViewModel(app)
        model.validationResult.observeForever {}
        // Waits until the model has loaded the first name and the birth date, which is held in
        // `validation`.
        waitFor { model.firstName.value != null && model.validation.value != null }
        model.firstName.value = " "
        // A blank first name gives a first-name error and leaves the last name without one.
        assertNotNull(model.validationResult.value!!.firstNameError)
        assertNull(model.validationResult.value!!.lastNameError)

        model.firstName.value = "Jeanne"
        model.validation.value = CalendarDate(14, 7, 2012)
        model.onUpdateClicked(view)
        waitFor { model.updateCompleted.value == true }

        assertEquals("Jeanne", account.user.get("firstName").asString)
        // The server stores the birth date as CalendarDate(14, 7, 2012).toEpochSeconds().
        assertEquals(CalendarDate(14, 7, 2012).toEpochSeconds(), account.user.get("birthDate").asLong)
    }

    @Test
    fun deletingTheAccountLocksItOnTheServer() {
        val account = signInCopyOf(backend, 4)
        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()

        // A second activity is cancelled: it finishes and the account stays unlocked. Delete on
        // the first activity then locks the account.
        Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get().apply { cancel(view) }.let { assertTrue(it.isFinishing) }
        assertFalse(account.user.get("locked").asBoolean)
        activity.delete(view)
        waitFor { account.user.get("locked").asBoolean }
    }

    @Test
    fun aPickedAvatarIsShownAndSent() {
        val account = signInCopyOf(backend, 4)
        val activity = Robolectric.buildActivity(UpdateAvatarActivity::class.java).setup().get()
        val grid = activity.binding.avatarRecyclerView
        waitFor { (grid.adapter?.itemCount ?: 0) > 2 }
        // Measuring and laying the grid out at 1080×1920 creates its view holders; without a
        // layout, findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The item at position 2 selects avatar id 3, and the button sends that id to the server.
        assertEquals(3, activity.binding.viewModel!!.currentUser.value!!.avatarId)
        activity.binding.button.performClick()
        waitFor { account.user.get("avatarId").asInt == 3 }
    }

    @Test
    fun anErrorThatTheScreensViewModelPostsIsShown() {
        signInCopyOf(backend, 4)
        val activity = Robolectric.buildActivity(UpdateAvatarActivity::class.java).setup().get()
        // Posting an IOException to the view model's error LiveData shows a snackbar with the
        // network-error text.
        activity.binding.viewModel!!.error.value = IOException()
        waitFor { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == app.getString(R.string.network_error) }
    }
}
