/*
 * Shows the ruby rules screen. It inflates a data-bound layout, sets the layout's toolbar as the
 * action bar without an up arrow, and attaches a RubyViewModel whose LiveData the layout observes.
 */
package com.fenleren.android.rubies

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.databinding.PremiumRubyRuleBinding
import com.fenleren.android.events.TrackingSource
import com.fenleren.android.subscription.SubscriptionNavigator

class RubyRulesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: PremiumRubyRuleBinding = DataBindingUtil.setContentView(this, R.layout.activity_ruby_rules)
        // Without a lifecycle owner, the binding would not react to changes in the view model's
        // LiveData.
        binding.setLifecycleOwner(this)
        setupToolbar(binding)
        // ViewModelProviders keeps the same RubyViewModel across configuration changes, so the
        // loads in its init block are not repeated on rotation.
        val viewModel = ViewModelProviders.of(this).get(RubyViewModel::class.java)
        binding.viewModel = viewModel
    }

    private fun setupToolbar(binding: PremiumRubyRuleBinding) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * Opens the subscription screen with the ruby center as the tracking source.
     */
    fun showPremiumOffers(view: View) {
        SubscriptionNavigator.openSubscription(this, TrackingSource.RUBY_CENTER)
    }
}
