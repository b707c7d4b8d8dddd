/*
 * Loads subscriptions through the repository on an IO thread and posts them to LiveData on the
 * main thread, sending failures to the inherited error value. Both loads keep only active
 * subscriptions with no parentSubscriptionId. openSubscription then routes a chosen subscription
 * to a detail screen, using a flag set by loadParentSubscriptions.
 */
package com.fenleren.android.settings.subscriptions

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.settings.subscriptions.android.AndroidSubscriptionActivity
import com.fenleren.android.settings.subscriptions.other.OtherSubscriptionActivity
import com.fenleren.android.settings.subscriptions.parent.ParentSubscriptionActivity
import com.fenleren.android.subscription2.PaymentMarket
import com.fenleren.android.subscription2.Subscription
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SubscriptionsViewModel(application: Application) : BaseViewModel(application) {

    val subscriptions = MutableLiveData<List<Subscription>>()
    val parentSubscriptions = MutableLiveData<List<Subscription>>()

    /**
     * Set only by loadParentSubscriptions and never reset.
     */
    private var isParentAccount = false

    /**
     * Runs once per view model instance, even for parent accounts, where the activity observes
     * only parentSubscriptions.
     */
    init {
        disposables.add(
            SubscriptionsRepository.getSubscriptionsWithConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error.value = it },
                    onSuccess = {
                        subscriptions.value = it.subscriptions.orEmpty().filter { it.isActive && it.parentSubscriptionId == null }
                    }
                )
        )
    }

    /**
     * Each call starts a new request; its disposable joins the shared set.
     */
    fun loadParentSubscriptions() {
        isParentAccount = true
        disposables.add(
            SubscriptionsRepository.getParentSubscriptions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { error.value = it },
                    onSuccess = {
                        parentSubscriptions.value = it.subscriptions.orEmpty().filter { it.isActive && it.parentSubscriptionId == null }
                    }
                )
        )
    }

    /**
     * Checks run in order: a parent account always opens the other-subscription screen, a managed
     * subscription opens the parent screen, then pricing decides; a pricing matching none of the
     * listed markets opens nothing.
     */
    fun openSubscription(context: Context, subscription: Subscription) {
        if (isParentAccount) {
            OtherSubscriptionActivity.launch(context, subscription)
        } else if (!isParentAccount && subscription.isManaged) {
            ParentSubscriptionActivity.launch(context, subscription)
        } else if (subscription.pricing == PaymentMarket.WEB || subscription.pricing == PaymentMarket.APPLE || subscription.pricing == PaymentMarket.PREPAID) {
            OtherSubscriptionActivity.launch(context, subscription)
        } else if (subscription.pricing == PaymentMarket.ANDROID) {
            // This screen takes only the id, not the whole subscription.
            AndroidSubscriptionActivity.launch(context, subscription.id)
        }
    }
}
