/*
 * Checks BillingManager against the BillingClient and the test backend. Each test signs in a new
 * free account, stocks the store through stock() when it needs products, and starts a monthly
 * purchase through subscribeIfAllowed. It watches the result with an RxJava test observer, then
 * asks the backend whether the account became premium. The BillingClient and the seeded
 * mobileSubscriptionsOpen flag are shared by all tests, so both are cleared around each test.
 */
package com.fenleren.android.subscription

import android.app.Activity
import backend.Account
import backend.Backend
import backend.TestBackend
import com.android.a.a.ServiceLocator
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.events.TrackingSource
import com.fenleren.android.model.login.EmailPassword
import com.fenleren.android.network.ApiClient
import com.fenleren.android.subscription.billing.BillingManager
import com.fenleren.android.subscription.data.SubscriptionRepository
import com.fenleren.android.subscription2.SubscriptionPeriod
import com.fenleren.android.subscription2.SubscriptionResult
import com.fenleren.android.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The billing engine over the Play Billing stand-in and the backend stand-in: an unpaid store sells nothing, a
 * purchase that a test sets is registered and makes the account premium, and the backend's "can subscribe" flag
 * gates the purchase.
 */
@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val backend: Backend = TestBackend.start()
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).create().get()
    /**
     * The manager's repository uses the SchoolApi registered in ServiceLocator.
     */
    private val manager = BillingManager(SubscriptionRepository(ServiceLocator.get(SchoolApi::class.java)))

    @Before
    fun signInAFreshFreeAccount() {
        // Answers still on their way from earlier tests may sign the app out (a replaced session): let them land.
        Thread.sleep(300)
        // A wait whose condition is already true still lets the pending tasks from earlier tests
        // run.
        waitFor { true }
        BillingClient.reset()
        val email = synchronized(backend.store) {
            // A deep copy of account 4, so changing its id and e-mail leaves the template
            // untouched.
            val record = backend.store.account(4).record.deepCopy()
            val id = backend.store.accounts.maxOf { it.id } + 1
            record.getAsJsonObject("user").addProperty("id", id)
            record.getAsJsonObject("user").addProperty("email", "buyer$id@example.com")
            backend.store.accounts.add(Account(record))
            "buyer$id@example.com"
        }
        // Logs in with the copy's password through the API and saves the token, which premium()
        // and the later calls read.
        TokenStorage.saveToken(ApiClient.createApi().login(EmailPassword(email, "gratuit123")).execute().body()!!)
    }

    @After
    fun closeTheStore() {
        BillingClient.reset()
        // Removing the key brings back the backend's default for the next test.
        backend.store.seed.remove("mobileSubscriptionsOpen")
    }

    /**
     * Asks the backend each time, so the result reflects whatever the purchase registered.
     */
    private fun premium() = ApiClient.createApi().getCurrentUser(TokenStorage.token).blockingGet().isPremium

    private fun stock() {
        // These are the product ids the manager looks up for the two periods. The amounts are in
        // micro-units, so 9_990_000 is 9.99.
        BillingClient.addProduct(SkuDetails("eleve-mensuel", BillingClient.SkuType.SUBS, "Premium mensuel", "9,99 €", 9_990_000, "EUR"))
        BillingClient.addProduct(SkuDetails("eleve-annuel", BillingClient.SkuType.SUBS, "Premium annuel", "59,88 €", 59_880_000, "EUR"))
    }

    private fun buyMonthly() = manager.subscribeIfAllowed(activity, SubscriptionPeriod.MONTHLY, TrackingSource.SETTINGS).test()

    @Test
    fun theUnpaidStoreSellsNothingAndPremiumStaysOff() {
        // With no product stocked, fetching the offers fails within ten seconds instead of
        // returning empty offers.
        manager.getCurrentlyAvailableOffers(activity).test().awaitDone(10, java.util.concurrent.TimeUnit.SECONDS).assertError(Exception::class.java)

        stock()
        manager.getCurrentlyAvailableOffers(activity).blockingGet()
        val purchase = buyMonthly()
        // Twenty short pauses give the purchase time to emit if it were going to; nothing is
        // expected, because no purchase was set.
        repeat(20) { waitFor { true }; Thread.sleep(10) }

        purchase.assertNoValues()
        assertFalse(premium())
    }

    @Test
    fun aPurchaseSetByTheTestIsRegisteredAndMakesTheAccountPremium() {
        stock()
        val offers = manager.getCurrentlyAvailableOffers(activity).blockingGet()
        assertEquals(9.99, offers.monthly!!.storeInfo!!.price, 0.001)
        // The yearly offer is converted to a monthly price: 59.88 / 12 = 4.99.
        assertEquals(4.99, offers.yearly!!.storeInfo!!.convertedPrice!!, 0.001)
        val purchase = buyMonthly()
        // The pause lets the purchase flow start before the purchase appears.
        Thread.sleep(300)
        // Its product id matches the monthly product stocked above, so the manager can register it
        // on the backend.
        BillingClient.setPurchase(Purchase("GPA.1", "com.fenleren.android", "eleve-mensuel", "purchase-token", 1L, true))
        waitFor { purchase.valueCount() == 1 }

        purchase.assertValue(SubscriptionResult.SUBSCRIPTION_OK)
        assertTrue(premium())
        val stored = ApiClient.createApi().getSubscriptions(TokenStorage.token).blockingGet().subscriptions!!.single()
        assertEquals(com.fenleren.android.subscription2.PaymentMarket.ANDROID, stored.pricing)
    }

    @Test
    fun noPurchaseStartsWhenTheBackendSaysTheAccountCannotSubscribe() {
        // With the flag false, the manager answers USER_CANNOT_SUBSCRIBE without starting a
        // purchase.
        backend.store.seed.addProperty("mobileSubscriptionsOpen", false)
        stock()
        manager.getCurrentlyAvailableOffers(activity).blockingGet()
        val purchase = buyMonthly()
        waitFor { purchase.valueCount() == 1 }

        purchase.assertValue(SubscriptionResult.USER_CANNOT_SUBSCRIBE)
        assertFalse(premium())
    }
}
