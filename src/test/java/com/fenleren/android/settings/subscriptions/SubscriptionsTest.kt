/*
 * Robolectric tests that seed a signed-in copy of a test backend account with subscription JSON,
 * start the subscriptions list, and check which rows it shows and which screen each row starts.
 * The subscription helper builds each record, list builds the list activity, and opened chains
 * sign-in, list, layout and a row click, returning the intent that click started. Each test seeds
 * the account before building the list, because the list only shows what the account holds when it
 * is set up. The store test also sets shared BillingClient state, which it resets on both sides.
 */
package com.fenleren.android.settings.subscriptions

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.fenleren.android.R
import com.fenleren.android.awaitStarted
import com.fenleren.android.screenText
import com.fenleren.android.settings.subscriptions.android.AndroidSubscriptionActivity
import com.fenleren.android.settings.subscriptions.other.OtherSubscriptionActivity
import com.fenleren.android.settings.subscriptions.parent.ParentSubscriptionActivity
import com.fenleren.android.signInCopyOf
import com.fenleren.android.subscription2.Subscription
import com.fenleren.android.waitFor
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * "My subscriptions": the active top-level entries, each opened on the screen of its market, and those screens.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {
    /**
     * The test backend the tests sign in against and whose stored account records they read back.
     */
    private val backend = TestBackend.start()

    /**
     * Builds one subscription record; the offer identifier is "offre-<id>", which the store test
     * matches with a product of the same id, and active, managed and parentId are the fields the
     * list filters and routes on.
     */
    private fun subscription(id: Int, market: String, active: Boolean = true, managed: Boolean = false, parentId: Int? = null) =
            JsonObject().apply {
                addProperty("id", id)
                add("offer", JsonObject().apply {
                    addProperty("identifier", "offre-$id"); addProperty("name", "Offre $id"); addProperty("duration", 12)
                    addProperty("durationType", "month"); addProperty("price", 59.88f); addProperty("market", market)
                })
                addProperty("start", 1_788_393_600L); addProperty("end", 1_819_929_600L); addProperty("active", active)
                addProperty("managed", managed)
                // An explicit JSON null rather than a missing key, so every record carries
                // parentSubscriptionId.
                if (parentId == null) add("parentSubscriptionId", JsonNull.INSTANCE) else addProperty("parentSubscriptionId", parentId)
                addProperty("status", 1)
                add("nextBilling", JsonObject().apply { addProperty("date", 1_819_929_600L); addProperty("amount", 59.88f) })
            }

    /**
     * The extra switches the list into parent-account mode, as the read-only test shows.
     */
    private fun list(isParentAccount: Boolean = false) = Robolectric.buildActivity(SubscriptionsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SubscriptionsActivity::class.java).putExtra("is_parent_account_key", isParentAccount))
            .setup().get()

    /** Signs in as a pupil holding these subscriptions and returns the screen an entry of the list opens. */
    private fun opened(vararg subscriptions: JsonObject, entry: Int): Intent {
        signInCopyOf(backend, 1).record.add("subscriptions", JsonArray().apply { subscriptions.forEach { add(it) } })
        val screen = list()
        val rows = screen.findViewById<RecyclerView>(R.id.subscriptionRecyclerView)
        waitFor { rows.adapter != null }
        // A RecyclerView attaches row views only once it is measured and laid out, so getChildAt
        // needs this; 3000 pixels of height leaves room for every row.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
        rows.getChildAt(entry).performClick()
        // Returns the first started intent that names a target activity.
        return awaitStarted { it.component != null }
    }

    /** The one view of this type on the screen (the bound views have no id). */
    private inline fun <reified T : View> only(activity: android.app.Activity): T =
            generateSequence(listOf(activity.window.decorView)) { views ->
                views.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null }
            }.flatten().filterIsInstance<T>().single()

    /**
     * Walks the view tree one level at a time, and the empty-to-null step ends the sequence;
     * single fails on zero or several matches.
     */
    @Test
    fun theActiveTopLevelEntriesAreListedAndOpenedOnTheScreenOfTheirMarket() {
        // 204 is inactive and 205 has a parent, so only 201, 202 and 203 are listed, in the order
        // given: plain web opens the other screen, android the store screen, managed web the
        // parent screen.
        val all = arrayOf(subscription(201, "web"), subscription(202, "android"), subscription(203, "web", managed = true),
                subscription(204, "android", active = false), subscription(205, "web", parentId = 201))
        signInCopyOf(backend, 1).record.add("subscriptions", JsonArray().apply { all.forEach { add(it) } })
        val screen = list()
        val rows = screen.findViewById<RecyclerView>(R.id.subscriptionRecyclerView)
        waitFor { rows.adapter != null }
        assertEquals(3, rows.adapter!!.itemCount)
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)

        rows.getChildAt(0).performClick()
        val other = awaitStarted { it.component != null }
        assertEquals(OtherSubscriptionActivity::class.java.name, other.component!!.className)
        // The other screen gets the whole Subscription parcel, while the store screen gets only
        // the id as an int.
        assertEquals(201, other.getParcelableExtra<Subscription>("SUBSCRIPTION")!!.id)
        rows.getChildAt(1).performClick()
        val store = awaitStarted { it.component != null }
        assertEquals(AndroidSubscriptionActivity::class.java.name, store.component!!.className)
        assertEquals(202, store.getIntExtra("subscriptionId", -1))
        rows.getChildAt(2).performClick()
        assertEquals(ParentSubscriptionActivity::class.java.name, awaitStarted { it.component != null }.component!!.className)
    }

    @Test
    fun aStoreSubscriptionShowsTheStoresNextPaymentAndLeavesTheLoadingStateWhenTheStoreHasNone() {
        // Reset before and after so the products and purchase added here do not carry into other
        // tests.
        BillingClient.reset()
        // The android record comes first, so entry 0 opens the store screen.
        val store = opened(subscription(202, "android"), subscription(201, "web"), entry = 0)
        val controller = Robolectric.buildActivity(AndroidSubscriptionActivity::class.java, store).setup()
        val progress = only<ProgressBar>(controller.get())
        // With no product in the store, the loading bar must still hide, no payment line may show,
        // and the screen must stay open.
        waitFor { progress.visibility == View.GONE }
        assertFalse(screenText(controller.get()).contains("Next payment"))
        assertFalse(controller.get().isFinishing)

        BillingClient.addProduct(SkuDetails("offre-202", BillingClient.SkuType.SUBS, "Premium annuel", "59,88 €", 59_880_000, "EUR"))
        BillingClient.setPurchase(Purchase("GPA.2", "com.fenleren.android", "offre-202", "purchase-token", 1L, true))
        // Pausing and resuming makes the screen query the store again and pick up the new product
        // and purchase.
        controller.pause().resume()
        waitFor { screenText(controller.get()).contains("Next payment on") }
        assertTrue(screenText(controller.get()).contains("59,88 €"))
        BillingClient.reset()
    }

    @Test
    fun aManagedSubscriptionsDashboardVisibilityIsSaved() {
        // The managed record comes first, so entry 0 opens the parent screen.
        val parentPage = opened(subscription(203, "web", managed = true), subscription(201, "web"), entry = 0)
        val page = Robolectric.buildActivity(ParentSubscriptionActivity::class.java, parentPage).setup().get()
        // The account signed in by opened is taken as the last one in the store.
        val account = backend.store.accounts.last()
        val box = only<CheckBox>(page)
        assertTrue(box.isChecked)
        box.performClick()
        // The box starts checked; one click must write false to the account's userConfig, and the
        // page stays open.
        waitFor { !account.record.getAsJsonObject("userConfig").get("areParentsAllowedToSeeUsage").asBoolean }
        assertFalse(page.isFinishing)
    }

    @Test
    fun aParentsOnlyManagedSubscriptionOpensDirectlyAsReadOnly() {
        // No subscriptions are added to this account.
        signInCopyOf(backend, 2)
        val screen = list(isParentAccount = true)
        // In parent mode the list does not stay on screen: it starts the other screen directly and
        // finishes itself.
        val detail = awaitStarted { it.component != null }
        assertEquals(OtherSubscriptionActivity::class.java.name, detail.component!!.className)
        assertTrue(screen.isFinishing)
        val page = Robolectric.buildActivity(OtherSubscriptionActivity::class.java, detail).setup().get()
        assertTrue(screenText(page).contains("Premium famille"))
    }

    @Test
    fun noActiveSubscriptionShowsTheEmptyList() {
        // Only an inactive record, so the list must show zero rows while still setting its title
        // and staying open.
        signInCopyOf(backend, 1).record.add("subscriptions", JsonArray().apply { add(subscription(204, "android", active = false)) })
        val screen = list()
        val rows = screen.findViewById<RecyclerView>(R.id.subscriptionRecyclerView)
        waitFor { rows.adapter != null }
        assertEquals(0, rows.adapter!!.itemCount)
        assertEquals(screen.getString(R.string.account_subscription_title), screen.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertFalse(screen.isFinishing)
    }
}
