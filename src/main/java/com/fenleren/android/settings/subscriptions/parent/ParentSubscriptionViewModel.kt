/*
 * Holds a subscription given at construction and saves the user's parent-dashboard visibility
 * choice. subscription starts with that value, and subscriptionDetails derives display text from
 * it. onUpdateClick sends the current visibility flag to the repository off the main thread. It
 * reports the outcome back on the main thread through the base view model's loading, error and
 * message fields.
 */
package com.fenleren.android.settings.subscriptions.parent

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.fenleren.android.R
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.subscription2.Subscription
import com.fenleren.android.network.common.base.UserConfig
import com.fenleren.android.settings.subscriptions.SubscriptionsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ParentSubscriptionViewModel(
        application: Application,
        aSubscription: Subscription
) : BaseViewModel(application) {

    val subscription = MutableLiveData<Subscription>().apply { value = aSubscription }
    /**
     * An active subscription shows its next billing text, and an inactive one shows its end date.
     */
    val subscriptionDetails: LiveData<String> = Transformations.map(subscription) {
        if (it.isActive) {
            application.getString(
                    R.string.parent_subscription_details,
                    subscription.value!!.nextBillingText
            )
        }
        else {
            application.getString(
                    R.string.parent_subscription_details_inactive,
                    subscription.value!!.formattedEnd
            )
        }
    }

    fun onUpdateClick(view: View) {
        loading.value = true
        val isVisible = subscription.value!!.isVisibleInParentDashboard

        // The second UserConfig argument is left null. doFinally clears loading after either an
        // error or a completion, and a completion posts R.string.updated as the message.
        SubscriptionsRepository.saveConfig(UserConfig(isVisible, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .also { disposables.add(it.subscribeBy(
                        onError = { error.value = it },
                        onComplete = { messageResId.value = R.string.updated })
                )}
    }
}
