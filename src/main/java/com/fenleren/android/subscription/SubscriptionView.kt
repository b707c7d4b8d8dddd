/*
 * Screen contract for showing prices and errors; hideProgressBar simply delegates to hideLoader.
 */
package com.fenleren.android.subscription

import com.fenleren.android.common.ViewContract

interface SubscriptionView : ViewContract {

    fun showPrice(price: Double)

    fun showPrices(price: Double, convertedPrice: Double)

    fun showError2(message: String)

    fun hideProgressBar() = hideLoader()
}
