/*
 * Shows the user's subscriptions, either their own or, when started with the parent-account flag,
 * the ones loaded as parent subscriptions. The activity picks one of the view model's two LiveData
 * lists to observe and renders whatever list arrives. If that list holds exactly one subscription,
 * it opens that subscription's detail screen directly and closes itself. Otherwise it fills a
 * RecyclerView with an adapter that shares the same view model.
 */
package com.fenleren.android.settings.subscriptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.R
import com.fenleren.android.ViewIds
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.subscription2.Subscription

class SubscriptionsActivity : BaseActivity() {
    companion object {
        private const val isParentAccountKey = "is_parent_account_key"

        /**
         * The flag travels as an intent extra and is read back in onCreate.
         */
        fun start(context: Context, isParentAccount: Boolean) {
            val intent = Intent(context, SubscriptionsActivity::class.java)
            intent.putExtra(isParentAccountKey, isParentAccount)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.subscriptions_activity)
        val viewModel = ViewModelProviders.of(this).get<SubscriptionsViewModel>(SubscriptionsViewModel::class.java)

        onItemClicked(viewModel)

        // Both checks must pass, so a missing extra falls through to the regular list, the same as
        // false.
        if (intent?.extras?.containsKey(isParentAccountKey) == true && intent.extras?.getBoolean(isParentAccountKey) == true) {
            viewModel.parentSubscriptions.observe(this, Observer { subscriptions ->
                subscriptions?.let {
                    renderSubscriptions(viewModel, it)
                }
            })
            // This is called after observing, so the loaded list reaches the observer; it also
            // marks the view model as a parent account, which changes how openSubscription routes.
            viewModel.loadParentSubscriptions()
        } else {
            viewModel.subscriptions.observe(this, Observer { subscriptions ->
                subscriptions?.let {
                    renderSubscriptions(viewModel, it)
                }
            })
        }

    }

    private fun renderSubscriptions(viewModel: SubscriptionsViewModel, subscriptions: List<Subscription>) {
        // Any count other than one, including zero, shows the titled list; an empty list shows the
        // title over an empty RecyclerView.
        if (subscriptions.size != 1) {
            val titleTextView = findViewById<TextView>(ViewIds.titleTextView)
            titleTextView.text = getString(R.string.account_subscription_title)

            val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = SubscriptionsAdapter(viewModel, subscriptions)
        } else {
            // With one item there is nothing to choose, so its screen opens and finish removes
            // this one, sending Back straight to the caller.
            viewModel.openSubscription(this, subscriptions.first())
            finish()
        }
    }
}
