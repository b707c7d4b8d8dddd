/*
 * Shows the forgotten-password form bound to ForgottenPasswordViewModel and reacts to the
 * request's outcome. The view model owns the email and request state, and this activity only
 * observes it. Errors go to ErrorHandler. A successful reset hides the keyboard and opens a dialog
 * naming the email, whose OK button leaves the screen. If the dialog cannot be shown, the failure
 * is logged and a toast is used instead.
 */
package com.fenleren.android.connection.forgottenpassword

import android.content.res.Resources
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.common.ErrorHandler
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.databinding.ForgottenPasswordBinding
import com.fenleren.android.util.UiUtils

class ForgottenPasswordActivity : BaseActivity() {
    private lateinit var binding: ForgottenPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.forgotten_password_activity)
        // Needed so LiveData bound in the layout, such as the email and submitEnabled, updates the
        // views.
        binding.lifecycleOwner = this
        // ViewModelProviders returns the same instance across configuration changes, so a pending
        // request and its result outlive rotation.
        val viewModel = ViewModelProviders.of(this)[ForgottenPasswordViewModel::class.java]
        viewModel.resetSucceeded.observe(this, ValidationObserver(viewModel, this))
        viewModel.error.observe(this, Observer { ErrorHandler.showError(this, it) })
        binding.setViewModel(viewModel)
    }

    /** A refused request shows in the screen's error message. */
    override fun showError(message: String) {
        binding.errorText.text = message
    }

    private fun showValidationDialog(email: String) {
        try {
            val builder = AlertDialog.Builder(this, R.style.FenlerenDialogStyle)
            builder.setTitle(R.string.forgotten_email_form_password_field)
            val content: String = getString(R.string.forgotten_password_validation_screen)
            // The resource text receives the entered address through String.format.
            val formattedContent = String.format(content, email)
            builder.setMessage(formattedContent)
            // The dialog cannot be dismissed by back or an outside tap, so the OK button is the
            // only way out, and it closes the screen.
            builder.setCancelable(false)
            builder.setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                dialog.dismiss()
                onBackPressed()
            }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
        catch (e: Exception) {
            // Any failure while building or showing the dialog is logged and the user gets a toast
            // instead.
            EventLogger.logErrorWithThrowable(AnalyticsEvent.OTHER, throwable = e)
            try {
                // If the resource itself is missing here, the error is only logged and nothing is
                // shown.
                Toast.makeText(this, R.string.forgotten_password_validation_screen, Toast.LENGTH_SHORT).show()
            }
            catch (e: Resources.NotFoundException) {
                EventLogger.logErrorWithThrowable(AnalyticsEvent.OTHER, throwable = e)
            }
        }
    }

    /**
     * Reacts to any emitted value without reading it, and relies on the email LiveData being set,
     * since onSubmitClicked reads it the same way.
     */
    private class ValidationObserver(private val viewModel: ForgottenPasswordViewModel, private val activity: ForgottenPasswordActivity) : Observer<Boolean> {
        override fun onChanged(it: Boolean?) {
            UiUtils.hideKeyboard(activity)
            activity.showValidationDialog(viewModel.email.value!!)
        }
    }
}
