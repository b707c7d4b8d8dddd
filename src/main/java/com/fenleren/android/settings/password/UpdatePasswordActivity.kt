/*
 * Hosts the change-password screen, binding the layout to ChangePasswordViewModel and reacting to
 * its viewState. A failed update shows the error through ErrorHandler. PasswordSettingsDefault,
 * set after a successful update, shows a dialog and closes the screen. Validation states get no
 * handling in the observer and reach the view only through the binding.
 */
package com.fenleren.android.settings.password

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.common.ErrorHandler
import com.fenleren.android.databinding.PasswordSettingsBinding

class UpdatePasswordActivity : BaseActivity() {
     lateinit var binding: PasswordSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.update_password_activity)
        // Needed so that LiveData bound in the layout updates with this activity's lifecycle.
        binding.lifecycleOwner = this

        binding.backButton.setOnClickListener { onBackPressed() }

        // ViewModelProviders keeps the same view model across configuration changes, so form input
        // survives rotation.
        binding.viewModel = ViewModelProviders.of(this).get(ChangePasswordViewModel::class.java)
        binding.viewModel?.viewState?.observe(this, Observer {
            when (it) {
                is UpdateFailed -> {
                    ErrorHandler.showError(this, it.error)
                }
                is PasswordSettingsDefault -> {
                    showErrorDialog(R.string.account_password_validation_screen_student)
                    finish()
                }
                else -> {}
            }
        })
    }
}
