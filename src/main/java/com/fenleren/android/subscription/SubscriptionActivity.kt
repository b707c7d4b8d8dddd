/*
 * Shows the subscription prices and purchase buttons and hands everything else to
 * SubscriptionPresenter. onCreate builds the presenter with the purchase source, wires both
 * buttons and asks for prices. The presenter answers through the SubscriptionView methods below,
 * which write into the price texts and toggle the progress bar. onStart and onDestroy pass the
 * lifecycle on.
 */
package com.fenleren.android.subscription

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.events.TrackingSource

/**
 * The paywall: the store's monthly and yearly prices and their purchase buttons, run by
 * SubscriptionPresenter. Started by SubscriptionNavigator with the purchase source as
 * "PURCHASE_SOURCE".
 */
class SubscriptionActivity : BaseActivity(), SubscriptionView {
    private lateinit var presenter: SubscriptionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.subscription_activity)
        // The !! throws when the starter put no PURCHASE_SOURCE extra, so the screen can't open
        // without one.
        val source = intent.getParcelableExtra<TrackingSource>("PURCHASE_SOURCE")!!
        // presenter is lateinit: it must be set here before loadPrices and before onStart reads
        // it.
        presenter = SubscriptionPresenter(this, this, source)
        findViewById<View>(R.id.subscribeMonthlyButton).setOnClickListener { presenter.onMonthlyClicked() }
        findViewById<View>(R.id.subscribeYearlyButton).setOnClickListener { presenter.onYearlyClicked() }
        presenter.loadPrices()
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, while the activity is still fully alive.
        presenter.clearDisposables()
        super.onDestroy()
    }

    override fun showPrice(price: Double) {
        findViewById<TextView>(R.id.textViewPriceMonthly).text = formatPrice(price, this)
    }

    override fun showPrices(price: Double, convertedPrice: Double) {
        findViewById<TextView>(R.id.textViewPriceYearly).text = formatPrice(price, this)
        findViewById<TextView>(R.id.yearlySubscriptionSaving).text = formatPrice(convertedPrice, this)
    }

    /**
     * The message replaces the monthly price text and is also shown through BaseActivity's
     * showError.
     */
    override fun showError2(message: String) {
        findViewById<TextView>(R.id.textViewPriceMonthly).text = message
        showError(message)
    }

    override fun showLoader() {
        findViewById<View>(R.id.subscribe_progressbar).visibility = View.VISIBLE
    }

    override fun hideLoader() {
        findViewById<View>(R.id.subscribe_progressbar).visibility = View.GONE
    }
}
