/*
 * Checks the ruby screens against a started TestBackend. The ruby rules activity must show the
 * wallet, and it offers premium only to a free account. The no-ruby warning is reached through a
 * view intent. offersOpenedFrom reads the next intent an activity started and requires it to
 * target SubscriptionActivity. It returns the tracking source carried in that intent, so each
 * entry point can be told apart. binding() recovers the data binding from the activity's content
 * root.
 */
package com.fenleren.android.rubies

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import android.widget.TextView
import backend.TestBackend
import com.fenleren.android.R
import com.fenleren.android.databinding.PremiumRubyRuleBinding
import com.fenleren.android.events.TrackingSource
import com.fenleren.android.rubies.rubycountwarning.NoRubyWarningActivity
import com.fenleren.android.signInCopyOf
import com.fenleren.android.subscription.SubscriptionActivity
import com.fenleren.android.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RubiesTest {
    private val backend = TestBackend.start()

    private fun offersOpenedFrom(activity: Activity): TrackingSource {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SubscriptionActivity::class.java.name, intent.component!!.className)
        // The source travels as a Parcelable extra under PURCHASE_SOURCE, and !! fails the test
        // when it is missing.
        return intent.getParcelableExtra("PURCHASE_SOURCE")!!
    }

    private fun binding(activity: Activity): PremiumRubyRuleBinding =
        DataBindingUtil.getBinding(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

    @Test
    fun theRubyRulesShowTheWalletAndOfferPremiumToAFreeAccountOnly() {
        signInCopyOf(backend, 4)
        val free = binding(Robolectric.buildActivity(RubyRulesActivity::class.java).setup().get())
        // The header holds the ruby count as text, so waiting for the expected value also waits
        // for the load.
        waitFor { free.rubyRuleHeader.text.toString() == "2" }
        assertEquals(View.VISIBLE, free.main.visibility)
        free.button4.performClick()
        assertEquals(TrackingSource.RUBY_CENTER, offersOpenedFrom(free.root.context as Activity))

        // A second account is signed in within the same test, and a new activity is built so that
        // it loads that account's wallet.
        signInCopyOf(backend, 1)
        val premium = binding(Robolectric.buildActivity(RubyRulesActivity::class.java).setup().get())
        waitFor { premium.rubyRuleHeader.text.toString() == "5" && premium.main.visibility == View.GONE }
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(premium.button4.isShown)
    }

    @Test
    fun theSearchsNoCreditLinkOpensTheNoRubyWarningWhichOffersPremiumOrCloses() {
        // The link that the search opens on a locked document when no credit is left (SearchTest).
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("fenleren://contact"))
        val app = RuntimeEnvironment.getApplication()
        // The intent must resolve through the manifest's intent filters to NoRubyWarningActivity.
        assertEquals(NoRubyWarningActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        val warning = Robolectric.buildActivity(NoRubyWarningActivity::class.java, link).setup().get()
        assertEquals(app.getString(R.string.no_ruby_left), warning.findViewById<TextView>(R.id.documentTitleTextView).text.toString())
        // button10 must open the offers with the no-more-ruby source.
        warning.findViewById<View>(R.id.button10).performClick()
        assertEquals(TrackingSource.NO_MORE_RUBY_MODAL, offersOpenedFrom(warning))
        // textView7 must close the warning, and the result stays RESULT_CANCELED.
        warning.findViewById<View>(R.id.textView7).performClick()
        assertTrue(warning.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(warning).resultCode)
    }
}
