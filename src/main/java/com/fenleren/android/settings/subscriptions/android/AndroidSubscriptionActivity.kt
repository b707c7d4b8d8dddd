/*
 * Shows one store-billed subscription chosen by an integer id. launch puts the id in the intent,
 * and onCreate reads it back and passes it through a factory so the view model is built with it.
 * onCreate then binds the layout to that view model, and onResume reloads it on every return to
 * the foreground.
 */
package com.fenleren.android.settings.subscriptions.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.databinding.SubscriptionBinding

class AndroidSubscriptionActivity : BaseActivity() {
    internal companion object {
        fun launch(context: Context, subscriptionId: Int) {
            val intent = Intent(context, AndroidSubscriptionActivity::class.java)
            intent.putExtra("subscriptionId", subscriptionId)
            context.startActivity(intent)
        }
    }

    lateinit var binding: SubscriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.android_subscription_activity)
        // Lets the layout observe the view model's LiveData and refresh as the values change.
        binding.setLifecycleOwner(this)

        // Falls back to -1 when the intent carries no id.
        val subscriptionId = intent.getIntExtra("subscriptionId", -1)
        val viewModel = ViewModelProviders
                .of(this, AndroidSubscriptionViewModelFactory(application, subscriptionId))
                .get(AndroidSubscriptionViewModel::class.java)

        onItemClicked(viewModel)
        binding.setViewModel(viewModel)
    }

    override fun onResume() {
        super.onResume()
        binding.viewModel?.loadSubscription()
    }
}
