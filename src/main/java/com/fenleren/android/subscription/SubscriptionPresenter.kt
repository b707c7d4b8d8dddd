/*
 * Drives the subscription screen: it loads the store offers to show yearly and monthly prices, and
 * it starts a purchase for the chosen period through BillingManager. Work runs on the io scheduler
 * and results come back on the main thread, where the view and activity are updated. Every
 * subscription goes into one CompositeDisposable, which clearDisposables empties.
 */
package com.fenleren.android.subscription

import android.widget.Toast
import com.android.a.a.ServiceLocator
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.documentnavigation.courses.CourseNavigator
import com.fenleren.android.events.AnalyticsTracker
import com.fenleren.android.events.TrackingSource
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.subscription2.OfferPair
import com.fenleren.android.subscription2.SubscriptionPeriod
import com.fenleren.android.subscription2.SubscriptionResult
import com.fenleren.android.subscription.billing.BillingManager
import com.fenleren.android.subscription.data.SubscriptionRepository
import com.fenleren.android.user.CurrentUserRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SubscriptionPresenter(val activity: BaseActivity, val view: SubscriptionView, private val purchaseSource: TrackingSource) {

    /**
     * Holds the last loaded offers; it is set only when loadPrices succeeds.
     */
    private var currentStatus: OfferPair? = null

    private var interactor = BillingManager(SubscriptionRepository(ServiceLocator.get(SchoolApi::class.java)))

    private val disposables = CompositeDisposable()

    fun loadPrices() {
        view.showLoader()
        val loadOffers = interactor
            .getCurrentlyAvailableOffers(activity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(loadOffers.subscribeBy(
            onSuccess = {
                currentStatus = it
                view.showPrices(it.yearly!!.storeInfo!!.price, it.yearly!!.storeInfo!!.convertedPrice!!)
                view.showPrice(it.monthly!!.storeInfo!!.price)
                view.hideProgressBar()
            },
            onError = { _: Throwable ->
                view.showError2(activity.getString(R.string.inapp_purchase_setup_problem))
                view.hideProgressBar()
            }))
    }

    fun onStart() {
        /* nothing */
    }

    fun onMonthlyClicked() {
        purchase(SubscriptionPeriod.MONTHLY)
    }

    fun onYearlyClicked() {
        purchase(SubscriptionPeriod.YEARLY)
    }

    private fun purchase(period: SubscriptionPeriod) {
        ServiceLocator.get(AnalyticsTracker::class.java).trackClick("ecommerce", "addToCart", "addToCart")
        view.showLoader()
        val purchaseSubscription =
            interactor.subscribeIfAllowed(activity, period, purchaseSource)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.hideProgressBar() }
        disposables.add(purchaseSubscription.subscribeBy(
			onSuccess = {
				view.hideProgressBar()
                if (it == null) {
                    EventLogger.logEventMessage(AnalyticsEvent.SUBSCRIPTION_GOOGLE_PLAY, "Subscription returned null")
                } else {
                    when (it) {
                        SubscriptionResult.SUBSCRIPTION_OK -> {
                            // On success the current user is refreshed, then the courses screen
                            // opens as home and this activity finishes.
                            CurrentUserRepository.refreshCurrentUser()
                            activity.showToast(R.string.premium_success)
                            CourseNavigator.startCourseActivity(activity, asHome = true)
                            activity.finish()
                        }
                        SubscriptionResult.USER_CANNOT_SUBSCRIBE -> {
                            Toast.makeText(activity, R.string.cannot_subscribe, Toast.LENGTH_LONG).show()
                        }
                        // A cancelled purchase leaves the screen as it is.
                        SubscriptionResult.USER_CANCELLED -> Unit
                    }
                }
            },
            onError = { _: Throwable ->
                Toast.makeText(activity, com.fenleren.android.R.string.error_occurred_contact_us, Toast.LENGTH_LONG).show()
            }
        ))
    }

    fun clearDisposables() {
        // clear() disposes pending loads and purchases but keeps the container usable, so
        // loadPrices can run again later.
        disposables.clear()
    }
}
