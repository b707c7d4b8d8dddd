/*
 * Loads one subscription through a billing manager and exposes it, with a details line derived
 * from it, for the layout to bind. loadSubscription runs once from init and again whenever it is
 * called, and the activity calls it on resume. Each run connects, fetches by id and delivers the
 * result or error on the main thread. The click handler opens the store's subscription page only
 * after a subscription has loaded.
 */
package com.fenleren.android.settings.subscriptions.android

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.android.a.a.ServiceLocator
import com.fenleren.android.R
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.subscription2.AndroidSubscription
import com.fenleren.android.subscription.SubscriptionNavigator
import com.fenleren.android.subscription.billing.BillingManager
import com.fenleren.android.subscription.data.SubscriptionRepository
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class AndroidSubscriptionViewModel(
        application: Application,
        private val subscriptionId: Int
) : BaseViewModel(application) {

    val subscription = MutableLiveData<AndroidSubscription>()
    /**
     * Recomputed whenever subscription changes: an active subscription gives the next billing date
     * and amount, and an inactive one gives only the end date.
     */
    val subscriptionDetails: LiveData<String>
            = Transformations.map(subscription) {
        if (it.isActive) {
            application.getString(
                    R.string.android_subscription_details,
                    subscription.value!!.formattedNextBillingDate,
                    subscription.value!!.nextBillingAmount
            )
        }
        else {
            application.getString(
                    R.string.inactive_android_subscription_details,
                    subscription.value!!.formattedEndDate
            )
        }
    }

    init {
        loadSubscription()
    }

    fun onSubscriptionClick(view: View) {
        if (subscription.value != null) {
            SubscriptionNavigator.openPlayStoreSubscriptions(view.context, subscription.value!!)
        }
    }

    fun loadSubscription() {
        loading.value = false

        // Nothing is cached between calls, so every load creates its own repository and billing
        // manager.
        val source = SubscriptionRepository(
                ServiceLocator.get(SchoolApi::class.java))
        val billing = BillingManager(subscriptionRepository = source)
        // The purchase query reads the store's cache, which needs a connected client first.
        billing.setupInApp(getApplication()).andThen(Maybe.defer { billing.fetchSubscription(subscriptionId = subscriptionId) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .also { disposables.add(it.subscribeBy(
                        onError = {
                            loading.value = true
                            error.value = it
                        },
                        onSuccess = {
                            loading.value = true
                            subscription.value = it
                        },
                        onComplete = { loading.value = true }
                ))}
    }
}
