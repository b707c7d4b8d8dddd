/*
 * Rx contract the billing side uses against the backend: Singles for reads, a Completable for
 * registering a store purchase, and refreshPremium with no result to wait on.
 */
package com.fenleren.android.subscription.data

import com.fenleren.android.subscription2.Offer
import com.fenleren.android.subscription2.StoreSubscription
import com.fenleren.android.subscription2.Subscription
import io.reactivex.Completable
import io.reactivex.Single

/**
 * What the billing engine asks the backend: the store offers, whether a purchase may start, the
 * registration of a store purchase and the stored subscriptions.
 */
interface SubscriptionDataSource {
    val plans: Single<List<Offer>>

    /** Emits true when the account may buy a subscription. */
    fun isSubscribed(): Single<Boolean>

    fun addSubscription(subscription: StoreSubscription): Completable

    fun findSubscription(subscriptionId: Int): Single<Subscription>

    fun refreshPremium()
}
