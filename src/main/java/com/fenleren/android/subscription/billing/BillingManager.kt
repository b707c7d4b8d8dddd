/*
 * Wraps the Play Billing client in RxJava types to load subscription offers, run a purchase and
 * report it to the subscription repository. setupInApp builds and connects the client once.
 * getCurrentlyAvailableOffers then loads plans from the repository, queries their store details,
 * caches those details and records the monthly and yearly offers. launchPurchaseFlow depends on
 * that cache and those offers: it opens the store's purchase screen and waits for
 * onPurchasesUpdated to settle the pending emitter, after which a purchase is registered with the
 * repository.
 */
package com.fenleren.android.subscription.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.fenleren.android.subscription2.AndroidSubscription
import com.fenleren.android.subscription2.Offer
import com.fenleren.android.subscription2.OfferPair
import com.fenleren.android.subscription2.StoreInfo
import com.fenleren.android.subscription2.StoreSubscription
import com.fenleren.android.subscription2.Subscription
import com.fenleren.android.subscription2.SubscriptionData
import com.fenleren.android.subscription2.SubscriptionPeriod
import com.fenleren.android.subscription2.SubscriptionResult
import com.fenleren.android.network.common.base.TimeUtils
import com.fenleren.android.events.TrackingSource
import com.fenleren.android.subscription.data.SubscriptionDataSource
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class BillingManager(private val subscriptionRepository: SubscriptionDataSource) : PurchasesUpdatedListener {
    /**
     * Set by onPurchasesUpdated on each successful update and read by launchPurchaseFlow for
     * registration; nothing here resets it to null.
     */
    private var lastPurchase: Purchase? = null
    /**
     * Emitter of the purchase Maybe being waited on; onPurchasesUpdated signals it and then clears
     * it.
     */
    private var purchaseEmitter: MaybeEmitter<Purchase>? = null
    /**
     * Built once by setupInApp; callers reach it through ?., so before setup nothing is sent to
     * the store.
     */
    private var billingClient: BillingClient? = null

    /**
     * Set by matchMonthlyOffer and matchYearlyOffer and read by getSkuForFrequency to choose the
     * product to buy.
     */
    private var monthlyOffer: Offer? = null
    private var yearlyOffer: Offer? = null
    /**
     * Store details from the last successful offer query, replaced as a whole each time;
     * launchPurchaseFlow picks its product from here.
     */
    private val skuDetails = ArrayList<SkuDetails>()

    /**
     * andThen orders the steps: connection first, then repository plans, then the store query.
     */
    fun getCurrentlyAvailableOffers(context: Context): Single<OfferPair> {
        return setupInApp(context)
            .andThen(subscriptionRepository.plans)
            .flatMap { offers -> fetchOfferDetailsFromStore(offers) }
    }

    fun fetchOfferDetailsFromStore(offers: List<Offer>): Single<OfferPair> {
        val identifiers = offers.map { it.identifier }
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(identifiers).setType(BillingClient.SkuType.SUBS)
        // The Single signals only from the client's callback, so billingClient must already be set
        // by setupInApp or no query is sent.
        return Single.create { emitter ->
            billingClient?.querySkuDetailsAsync(params.build()) { billingResult, list ->
                if (billingResult.responseCode == BillingResponseCode.OK && list != null && list.isNotEmpty()) {
                    skuDetails.clear()
                    skuDetails.addAll(list)
                    emitter.onSuccess(
                        OfferPair(
                            matchMonthlyOffer(offers, list),
                            matchYearlyOffer(offers, list)
                        )
                    )
                } else {
                    emitter.onError(Exception("In-app Billing retreival of offer details failed: " + billingResult.responseCode))
                }
            }
        }
    }

    fun launchPurchaseFlow(
        anActivity: Activity,
        frequency: SubscriptionPeriod,
        purchaseSource: TrackingSource
    ): Single<Boolean> {
        // Precondition: offers must already be loaded, since the product id comes from
        // getSkuForFrequency and the details from the skuDetails cache; first() throws
        // NoSuchElementException if no cached details match.
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails.filter { details -> details.sku == frequency.getSkuForFrequency() }.first())
            .build()
        // The emitter is stored so onPurchasesUpdated can finish this Maybe when the store reports
        // back.
        val purchase = Maybe.create<Purchase> { emitter ->
            purchaseEmitter = emitter
        }
        billingClient?.launchBillingFlow(anActivity, flowParams)
        return purchase
            .subscribeOn(Schedulers.io())
            .count()
            .flatMap { itemCount ->
                if (itemCount > 0 && lastPurchase != null) {
                    registerPurchase(lastPurchase!!, purchaseSource)
                        .subscribeOn(Schedulers.io())
                        .toSingleDefault(true)
                } else {
                    // A cancelled purchase ends here with false.
                    Single.just(false)
                }
            }
    }

    /**
     * Same query as fetchOfferDetailsFromStore for one product, but it leaves the skuDetails cache
     * untouched.
     */
    fun querySkuDetails(sku: String): Single<SkuDetails> {
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(listOf(sku)).setType(BillingClient.SkuType.SUBS)
        return Single.create { emitter ->
            billingClient?.querySkuDetailsAsync(params.build()) { billingResult, list ->
                if (billingResult.responseCode == BillingResponseCode.OK && list != null && list.isNotEmpty()) {
                    emitter.onSuccess(list.first())
                } else {
                    emitter.onError(Exception("In-app Billing retreival of offer details failed: " + billingResult.responseCode))
                }
            }
        }
    }

    /**
     * Maybe.zip emits only when both sources emit, so with no store purchase or an empty lookup
     * the result is empty, and an error on either side fails the whole.
     */
    fun fetchSubscription(subscriptionId: Int): Maybe<AndroidSubscription> {
        // The purchase's sku drives a second store query whose details fill the
        // AndroidSubscription; a null nextBillingTimestamp stays null, while end is always passed
        // through TimeUtils.fromSeconds.
        return Maybe.zip(
            queryExistingPurchase(),
            subscriptionRepository.findSubscription(subscriptionId).toMaybe(),
            BiFunction { billingPurchase: Purchase, subscription: Subscription -> Pair(billingPurchase, subscription) }
        ).flatMap { (billingPurchase, subscription) ->
            querySkuDetails(billingPurchase.sku)
                .map { details ->
                    AndroidSubscription(
                        details.description,
                        details.sku,
                        details.d(),
                        subscription.nextBillingTimestamp?.let { TimeUtils.fromSeconds(it) },
                        TimeUtils.fromSeconds(subscription.end),
                        billingPurchase.f()
                    )
                }
                .toMaybe()
        }
    }

    /**
     * Registered as the client's listener in setupInApp; each update becomes a signal on the
     * pending purchase emitter, if one is waiting.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val billingResultResponse = billingResult.responseCode
        when (billingResultResponse) {
            BillingResponseCode.OK -> {
                if (purchases != null && purchases.isNotEmpty()) {
                    // Only the first purchase of the list is kept and emitted.
                    lastPurchase = purchases.first()
                    purchaseEmitter?.onSuccess(purchases.first())
                } else {
                    purchaseEmitter?.onError(Exception("Infos d'achat inexistantes"))
                }
            }
            // Completing without a value is what launchPurchaseFlow counts as 0 and maps to false.
            BillingResponseCode.USER_CANCELED -> purchaseEmitter?.onComplete()
            else -> {
                val errorCode = billingResult.responseCode
                purchaseEmitter?.onError(Exception("Purchase failed! Response code: $errorCode"))
            }
        }
        // Clearing after every outcome means each emitter is signalled at most once from here.
        purchaseEmitter = null
    }

    /**
     * The client is built and connected only on the first call; while billingClient is non-null,
     * later calls complete at once.
     */
    fun setupInApp(context: Context): Completable {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build()
            return createSingleConnectionAttempt()
                .flatMapCompletable {
                    // Any response other than OK becomes an error, which stops the caller's chain.
                    if (it == BillingResponseCode.OK) Completable.complete() else Completable.error(
                        RuntimeException()
                    )
                }
                .observeOn(Schedulers.io())
                // only a lost service connection is retried, at most 3 times
                .retry { retryCount, throwable ->
                    throwable.message == serviceDisconnectedMessage && retryCount < 3
                }
        } else {
            return Completable.complete()
        }
    }

    /**
     * Builds the server record from the purchase, using its sku both in SubscriptionData and as
     * offerIdentifier; a null trackingSource leaves source null.
     */
    fun registerPurchase(purchase: Purchase, trackingSource: TrackingSource?): Completable {
        val subscriptionData = SubscriptionData(
            purchase.b(),
            purchase.sku,
            purchase.e(),
            purchase.a()
        )
        val storeSubscription = StoreSubscription(
            subscriptionData = subscriptionData,
            offerIdentifier = purchase.sku,
            paymentMarket = "android",
            source = trackingSource?.trackingLabel
        )
        return subscriptionRepository
            .addSubscription(storeSubscription)
            .subscribeOn(Schedulers.io())
            .retry(retryCount)
            .doOnComplete {
                // Runs only after a successful add.
                subscriptionRepository.refreshPremium()
            }
    }

    fun queryExistingPurchase(): Maybe<Purchase> {
        // queryPurchases answers synchronously, so the result is built without waiting on a
        // callback.
        val purchasesResult = billingClient?.queryPurchases(BillingClient.SkuType.SUBS)
        return if (purchasesResult?.responseCode == BillingResponseCode.OK) {
            val purchases = purchasesResult.purchasesList
            if (purchases != null && !purchases.isEmpty()) {
                // With several purchases the one with the largest purchaseTime wins: times 100 and
                // 250 give the one at 250.
                Maybe.just(purchases.sortedByDescending { it.purchaseTime }.first())
            } else {
                Maybe.empty()
            }
        } else {
            val errorMessage = if (purchasesResult != null) {
                "Existing purchase query failed. Response code: ${purchasesResult.responseCode}"
            } else {
                ""
            }
            // With no client, purchasesResult is null and this branch still returns an error.
            Maybe.error(Exception(errorMessage))
        }
    }

    /**
     * Each subscription calls startConnection once and signals from the listener; setupInApp's
     * retry resubscribes, which starts a fresh attempt.
     */
    fun createSingleConnectionAttempt(): Single<Int> {
        return Single.create { emitter ->
            println("starting connection process...")
            val listener = object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    when (billingResult.responseCode) {
                        BillingResponseCode.OK -> emitter.onSuccess(BillingResponseCode.OK)
                        // Disconnection carries serviceDisconnectedMessage so setupInApp's retry
                        // predicate can recognise it by message; other failures are not retried.
                        BillingResponseCode.SERVICE_DISCONNECTED -> emitter.onError(
                            RuntimeException(
                                serviceDisconnectedMessage
                            )
                        )
                        else -> {
                            if (!emitter.isDisposed) {
                                emitter.onError(RuntimeException("In-app Billing setup failed: " + billingResult.responseCode))
                            }
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    emitter.onError(RuntimeException(serviceDisconnectedMessage))
                }
            }

            billingClient?.startConnection(listener)
        }
    }

    /**
     * Returns null while the matching offer has not been loaded.
     */
    private fun SubscriptionPeriod.getSkuForFrequency(): String? {
        return when (this) {
            SubscriptionPeriod.MONTHLY -> monthlyOffer?.identifier
            SubscriptionPeriod.YEARLY -> yearlyOffer?.identifier
        }
    }

    fun canSubscribe(): Single<Boolean> {
        return subscriptionRepository.isSubscribed()
    }

    /**
     * Only a true from canSubscribe starts the store flow; false from launchPurchaseFlow becomes
     * USER_CANCELLED, and errors from either step stay errors.
     */
    fun subscribeIfAllowed(
        anActivity: Activity,
        frequency: SubscriptionPeriod,
        purchaseSource: TrackingSource
    ): Single<SubscriptionResult> {
        return canSubscribe().flatMap { canSubscribe ->
            if (canSubscribe) {
                launchPurchaseFlow(anActivity, frequency, purchaseSource)
                    .map { success ->
                        if (success) SubscriptionResult.SUBSCRIPTION_OK else SubscriptionResult.USER_CANCELLED
                    }
            } else {
                Single.just(SubscriptionResult.USER_CANNOT_SUBSCRIBE)
            }
        }
    }

    /**
     * serviceDisconnectedMessage links createSingleConnectionAttempt to the retry check in
     * setupInApp; retryCount sets the retries in registerPurchase.
     */
    companion object {
        val serviceDisconnectedMessage = "SERVICE_DISCONNECTED"
        val retryCount = 2L
    }

    /**
     * Takes the first YEARLY offer and the details whose sku equals its identifier, then writes
     * store info into that same Offer object; first throws if either is missing.
     */
    fun matchYearlyOffer(offers: List<Offer>, skuDetailsList: List<SkuDetails>): Offer? {
        yearlyOffer = offers.first { it.frequency == SubscriptionPeriod.YEARLY }
        val yearlySkuDetails = skuDetailsList.first {
            val sku = it.sku
            sku == yearlyOffer!!.identifier
        }
        // Worked example: a value of 59990000 from e() gives 59.99 here and 59990000 / 12000000 ≈
        // 4.999 as convertedPrice.
        yearlyOffer!!.storeInfo = StoreInfo(yearlySkuDetails.e().toDouble() / 1000000, yearlySkuDetails.priceCurrencyCode)
        // yearly price spread over twelve months, in currency units
        yearlyOffer!!.storeInfo!!.convertedPrice = yearlySkuDetails.e().toDouble() / 12000000
        return yearlyOffer
    }

    /**
     * Same matching as matchYearlyOffer for the MONTHLY offer, without a convertedPrice.
     */
    fun matchMonthlyOffer(offers: List<Offer>, skuDetailsList: List<SkuDetails>): Offer? {
        monthlyOffer = offers.first { it.frequency == SubscriptionPeriod.MONTHLY }
        val monthlySkuDetails = skuDetailsList.first {
            val sku = it.sku
            sku == monthlyOffer!!.identifier
        }
        monthlyOffer!!.storeInfo = StoreInfo(monthlySkuDetails.e().toDouble() / 1000000, monthlySkuDetails.priceCurrencyCode)
        return monthlyOffer
    }
}
