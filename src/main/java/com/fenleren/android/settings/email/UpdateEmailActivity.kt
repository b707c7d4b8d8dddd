/*
 * Shows the email-change screen. The activity inflates the data-bound layout, attaches an
 * UpdateEmailViewModel scoped to this activity, and acts as lifecycle owner so bound LiveData
 * refresh the views. After that it only reacts to error2, which is set when a submit finishes.
 */
package com.fenleren.android.settings.email

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.common.ErrorHandler
import com.fenleren.android.databinding.EmailBindingBase

class UpdateEmailActivity : BaseActivity() {

    lateinit var binding: EmailBindingBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.update_email_activity)

        binding.imageView.setOnClickListener {
            onBackPressed()
        }

        binding.setLifecycleOwner(this)
        binding.viewModel = ViewModelProviders.of(this)
            .get(UpdateEmailViewModel::class.java)

        binding.viewModel?.error2?.observe(this, Observer {
            // The view model signals a successful update with null, so null shows the email-sent
            // dialog and closes the screen, while a throwable goes to ErrorHandler.
            if (it == null) {
                showErrorDialog(R.string.email_sent)
                finish()
            } else {
                ErrorHandler.showError(this, it)
            }
        })
    }

}
