/*
 * Loads the store's current offers once, when the view model is created, and exposes the monthly
 * price as text for the signup premium screen. Results are observed on the main thread, so
 * priceLiveData and error can be set directly.
 */
package com.fenleren.android.subscription

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.a.a.ServiceLocator
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.subscription.billing.BillingManager
import com.fenleren.android.subscription.data.SubscriptionRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SubscriptionInSignupViewModel(application: Application) : BaseViewModel(application) {
    val priceLiveData = MutableLiveData<String>()

    init {
        val repository = SubscriptionRepository(ServiceLocator.get(SchoolApi::class.java))
        val interactor = BillingManager(repository)
        val loadOffers = interactor
            .getCurrentlyAvailableOffers(getApplication())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()
            )
        disposables.add(
            loadOffers.subscribeBy(
                onSuccess = {
                    val priceFromStore = it.monthly?.storeInfo
                    val activatedPrice =
                        priceFromStore?.price?.let { price ->
                            formatPrice(
                                price,
                                getApplication()
                            )
                        }
                    EventLogger.logUserMessage(
                        AnalyticsEvent.SUBSCRIPTION_SETUP,
                        "Subscription in signup: showing price from store: $activatedPrice"
                    )
                    priceLiveData.value = activatedPrice
                },
                onError = {
                    EventLogger.logErrorWithThrowable(
                        AnalyticsEvent.SUBSCRIPTION_SETUP,
                        throwable = it
                    )
                    priceLiveData.value = "14,99 €"
                    error.value = it
                }))
    }
}
