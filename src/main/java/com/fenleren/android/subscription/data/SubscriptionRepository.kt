/*
 * Backs SubscriptionDataSource with one SchoolApi call per member, plus a list filter for
 * findSubscription and a background reload of the current user for refreshPremium.
 */
package com.fenleren.android.subscription.data

import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.subscription2.Offer
import com.fenleren.android.subscription2.StoreSubscription
import com.fenleren.android.subscription2.Subscription
import com.fenleren.android.user.CurrentUserRepository
import io.reactivex.Completable
import io.reactivex.Single

class SubscriptionRepository(private val api: SchoolApi) : SubscriptionDataSource {

    /**
     * A getter, so every read of plans asks the API for a new Single.
     */
    override val plans: Single<List<Offer>>
        get() = api.getReminders()

    override fun isSubscribed(): Single<Boolean> = api.isLoggedIn()

    override fun addSubscription(subscription: StoreSubscription): Completable = api.savePreferences(subscription)

    /**
     * A null list counts as empty; when no id matches, first throws, and map turns that into the
     * Single's error.
     */
    override fun findSubscription(subscriptionId: Int): Single<Subscription> =
        api.getSubscription().map { subscriptions -> subscriptions.subscriptions.orEmpty().first { it.id == subscriptionId } }

    override fun refreshPremium() {
        CurrentUserRepository.refreshCurrentUser()
    }
}
