/*
 * Shows a subscription handed over whole in the intent, with no view model class and no loading.
 * launch stores the Subscription parcelable under the SUBSCRIPTION key. onCreate reads it back
 * from the same key and binds it directly as the layout's view model.
 */
package com.fenleren.android.settings.subscriptions.other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.subscription2.Subscription
import com.fenleren.android.databinding.FooterBinding

class OtherSubscriptionActivity : BaseActivity() {
    internal companion object {
        fun launch(context: Context, subscription: Subscription) {
            val intent = Intent(context, OtherSubscriptionActivity::class.java)
            intent.putExtra("SUBSCRIPTION", subscription)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<FooterBinding>(this, R.layout.other_subscription_activity)
        val subscription = intent.getParcelableExtra<Subscription>("SUBSCRIPTION")
        binding.setViewModel(subscription)
    }
}
