/*
 * Opens SubscriptionInSignupActivity from the Intent that IntentFactory builds, after checking
 * that the manifest resolves that Intent to this activity. It then reads the price through the
 * page's data binding once it fills in. The student test leaves the store empty and expects the
 * fixed price; the parent test stocks two products first. The BillingClient is reset after each
 * test so stocked products don't carry over.
 */
package com.fenleren.android.subscription

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import backend.TestBackend
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.fenleren.android.R
import com.fenleren.android.awaitStarted
import com.fenleren.android.databinding.SubscriptionPageBinding
import com.fenleren.android.events.TrackingSource
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The premium offer at the end of sign-up, opened by its deep link: the student's offer leads to the paywall, the
 * parent's to the parent web page; the price is the store's, or the fixed one when the store sells nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SignupOfferTest {
    init {
        // Started only for its side effects; the tests keep no reference to it.
        TestBackend.start()
    }

    @After
    fun emptyTheStore() = BillingClient.reset()

    private fun offer(isParent: Boolean): SubscriptionInSignupActivity {
        val link = IntentFactory(RuntimeEnvironment.getApplication()).getPrivacyIntent(isParent)
        // Resolving through the package manager shows the link reaches this activity through its
        // declared filter, not only by an explicit class.
        val declared = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(SubscriptionInSignupActivity::class.java.name, declared)
        return Robolectric.buildActivity(SubscriptionInSignupActivity::class.java, link).setup().get()
    }

    private fun SubscriptionInSignupActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The price view is reached through the binding found from the title view.
     */
    private fun SubscriptionInSignupActivity.price() =
            DataBindingUtil.findBinding<SubscriptionPageBinding>(findViewById(R.id.screenTitle))!!.priceTextView.text.toString()

    @Test
    fun aStudentSeesTheFixedPriceFromAnUnpaidStoreAndGoesToThePaywall() {
        val screen = offer(isParent = false)
        // The price is filled in asynchronously, so empty means it has not loaded yet.
        waitFor { screen.price().isNotEmpty() }

        assertEquals("14,99 €", screen.price())
        assertEquals("Go Premium", screen.text(R.id.screenTitle))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.pdfTitle).visibility)
        screen.findViewById<View>(R.id.subscribeButton).performClick()
        // The paywall is awaited by class name, and its source extra must say the purchase started
        // from sign-up.
        val paywall = awaitStarted { it.component?.className == SubscriptionActivity::class.java.name }
        assertEquals(TrackingSource.SIGNUP, paywall.getParcelableExtra<TrackingSource>("PURCHASE_SOURCE"))
    }

    @Test
    fun aParentSeesTheStorePriceGoesToTheParentPageOrLaterToTheCourses() {
        BillingClient.addProduct(SkuDetails("eleve-mensuel", BillingClient.SkuType.SUBS, "Premium mensuel", "9,99 €", 9_990_000, "EUR"))
        BillingClient.addProduct(SkuDetails("eleve-annuel", BillingClient.SkuType.SUBS, "Premium annuel", "59,88 €", 59_880_000, "EUR"))
        val screen = offer(isParent = true)
        waitFor { screen.price().isNotEmpty() }

        // The parent sees the monthly store price formatted with at most two decimals plus the
        // euro sign. 9.99 becomes "9.99 €" or "9,99 €" depending on the default locale's
        // separator.
        assertEquals(String.format("%s €", java.text.DecimalFormat("0.##").format(9.99)), screen.price())
        assertEquals("Help your child with Premium", screen.text(R.id.screenTitle))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.pdfTitle).visibility)
        screen.findViewById<View>(R.id.subscribeButton).performClick()
        // The subscribe button must open an ACTION_VIEW whose data equals that of
        // getParentPremiumIntent.
        assertEquals(IntentFactory(screen).getParentPremiumIntent().data, awaitStarted { it.action == Intent.ACTION_VIEW }.data)

        // The later button finishes this screen and starts the home intent.
        screen.findViewById<View>(R.id.subscribeLaterButton).performClick()
        assertTrue(screen.isFinishing)
        awaitStarted { it.data == IntentFactory(screen).getHomeIntent(true).data }
    }
}
