/*
 * Screen shown for offline use without premium: it binds the layout to an
 * OfflineNonPremiumViewModel with this activity as lifecycle owner, then wires the two buttons.
 */
package com.fenleren.android.coursereader.ui

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.coursereader.CourseReaderResources
import com.fenleren.android.coursereader.databinding.AbstractOfflineNonPremiumBinding

class OfflineNonPremiumActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<AbstractOfflineNonPremiumBinding>(
                this, CourseReaderResources.Layout.offlineNonPremium
        )
        val viewModelProvider = ViewModelProviders.of(this)
        val viewModel = viewModelProvider.get(OfflineNonPremiumViewModel::class.java)
        // onItemClicked gets the view model both before and after the binding is assigned.
        onItemClicked(viewModel)

        // Setting lifecycleOwner lets the binding observe LiveData on the view model while this
        // activity is active.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        onItemClicked(binding.viewModel)

        findViewById<AppCompatButton>(CourseReaderResources.Id.backButton).setOnClickListener { finish() }
        // The offline action button gets the shared listener that does nothing, while the back
        // button just closes the activity.
        findViewById<AppCompatButton>(CourseReaderResources.Id.offlineActionButton).setOnClickListener(NoOpClickListener)
    }
}
