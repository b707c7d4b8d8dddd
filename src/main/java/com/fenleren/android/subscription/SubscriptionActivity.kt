package com.fenleren.android.subscription

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.databinding.SubscriptionBindingBase
import com.fenleren.android.events.TrackingSource

/**
 * The paywall: the store's monthly and yearly prices and their purchase buttons, run by
 * SubscriptionPresenter. Started by SubscriptionNavigator with the purchase source as
 * "PURCHASE_SOURCE".
 */
class SubscriptionActivity : BaseActivity(), SubscriptionView {
    private lateinit var binding: SubscriptionBindingBase
    private lateinit var presenter: SubscriptionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.subscription_activity)
        val source = intent.getParcelableExtra<TrackingSource>("PURCHASE_SOURCE")!!
        presenter = SubscriptionPresenter(this, this, source)
        binding.subscribeMonthlyButton.setOnClickListener { presenter.onMonthlyClicked() }
        binding.subscribeYearlyButton.setOnClickListener { presenter.onYearlyClicked() }
        presenter.loadPrices()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onDestroy() {
        presenter.clearDisposables()
        super.onDestroy()
    }

    override fun showPrice(price: Double) {
        binding.textViewPriceMonthly.text = formatPrice(price, this)
    }

    override fun showPrices(price: Double, convertedPrice: Double) {
        binding.textViewPriceYearly.text = formatPrice(price, this)
        binding.yearlySubscriptionSaving.text = formatPrice(convertedPrice, this)
    }

    override fun showError2(message: String) {
        binding.textViewPriceMonthly.text = message
        showError(message)
    }

    override fun showLoader() {
        binding.subscribeProgressbar.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.subscribeProgressbar.visibility = View.GONE
    }
}
