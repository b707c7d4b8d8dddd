/*
 * Shows the personal-info edit screen: it inflates the data-bound layout, attaches
 * PersonalInfoViewModel, and reacts to the view model's LiveData by enabling save only for valid
 * names, toggling the delete-account button and closing once an update completes.
 */
package com.fenleren.android.settings.personalinfo

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.databinding.PersonalInfoBindingBase
import java.util.Date

class UpdatePersonalInfoActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bq =
            DataBindingUtil.setContentView<PersonalInfoBindingBase>(this,R.layout.update_personal_info_activity)
        bq.lifecycleOwner = this
        bq.backButton.setOnClickListener { onBackPressed() }

        val viewModel = ViewModelProviders.of(this).get(PersonalInfoViewModel::class.java)

        onItemClicked(viewModel)

        // Only a true value shows the updated message and finishes the activity; false or null
        // leaves the screen open.
        viewModel.updateCompleted.observe(this, Observer {
            if (it == true) {
                showErrorDialog(R.string.updated)
                finish()
            }
        })

        viewModel.validationResult.observe(this, Observer {
            it ?: return@Observer

            // With either name error present, save stays disabled.
            bq.saveButton.isEnabled = it.isValid()
        })
        viewModel.deleteAccountVisible.observe(this, Observer {
            // nextButton is the delete-account control, hidden unless the flag is true.
            bq.nextButton.visibility = if (it) View.VISIBLE else View.GONE
        })

        bq.setViewModel(viewModel)
        // Stops the birth date picker from going past the current moment.
        bq.birthDatePicker.maxDate = Date().time
    }
}
