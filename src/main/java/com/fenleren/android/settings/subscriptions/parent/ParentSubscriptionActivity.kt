/*
 * Shows a parent-managed subscription that is passed in full through the intent. launch stores the
 * Subscription parcelable under SUBSCRIPTION. onCreate reads it back and hands it to a factory so
 * the view model starts from it, then binds the layout to that view model and hands the view model
 * to the base activity's onItemClicked.
 */
package com.fenleren.android.settings.subscriptions.parent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.subscription2.Subscription
import com.fenleren.android.databinding.AbstractSubscriptionBinding

class ParentSubscriptionActivity : BaseActivity() {
    internal companion object {
        fun launch(context: Context, subscription: Subscription) {
            val intent = Intent(context, ParentSubscriptionActivity::class.java)
            intent.putExtra("SUBSCRIPTION", subscription)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val subscription = intent.getParcelableExtra<Subscription>("SUBSCRIPTION")
        val binding = DataBindingUtil.setContentView<AbstractSubscriptionBinding>(
                this, R.layout.parent_subscription_activity)
        val viewModel = ViewModelProviders
                .of(this, ParentSubscriptionViewModelFactory(application, subscription))
                .get(ParentSubscriptionViewModel::class.java)

        binding.setViewModel(viewModel)
        onItemClicked(viewModel)
        // Although it is set after setViewModel, the lifecycle owner still lets the layout observe
        // the view model's LiveData from here on.
        binding.setLifecycleOwner(this)
    }
}
