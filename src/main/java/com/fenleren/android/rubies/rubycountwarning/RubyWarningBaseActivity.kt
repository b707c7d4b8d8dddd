/*
 * Base screen for ruby-count warnings with two click handlers taking a View: one opens the
 * subscription offers tagged with a tracking source, the other closes the screen as cancelled. The
 * up arrow acts as back.
 */
package com.fenleren.android.rubies.rubycountwarning

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MenuItem
import android.view.View
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.events.TrackingSource
import com.fenleren.android.subscription.SubscriptionNavigator

abstract class RubyWarningBaseActivity : BaseActivity() {

    /**
     * Shows the up arrow, whose press is handled in onOptionsItemSelected below.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }


    // ******************** Click Handlers ********************
    fun showPremiumOffers(v: View) {
        // Every subscription visit started here is reported with the NO_MORE_RUBY_MODAL source.
        SubscriptionNavigator.openSubscription(this, TrackingSource.NO_MORE_RUBY_MODAL)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow behaves like back; returning true marks the item consumed so the
            // superclass does not handle it too.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    fun cancel(view: View) {
        // The calling screen receives RESULT_CANCELED with an empty Intent carrying no extras.
        this.setResult(Activity.RESULT_CANCELED, Intent())
        this.finish()
    }
}
