/*
 * Shows a subscription prompt with a title, content text and one button, in three variants. The
 * init block wires the button to the purchase screen; bindPrompt, bindAlternateState and
 * bindUpgradeState each rewrite the texts and replace the button's listener, so the last bind
 * called decides where a tap leads. Only bindAlternateState changes the background, icon and title
 * color, and no method restores them.
 */
package com.fenleren.android.parentdashboard.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenleren.android.events.TrackingSource
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.parentdashboard.R

class UserNotPremiumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private val inflatedView: View = LayoutInflater.from(context).inflate(R.layout.view_user_not_premium, this, true)

    /**
     * Runs after inflatedView is set, so the button already exists; this listener stays until a
     * bind method replaces it.
     */
    init {
        (findCachedView(R.id.handleSubscriptionTextView) as AppCompatButton).setOnClickListener {
            // TrackingSource.PARENT_DASHBOARD is passed to the purchase intent; the bind listeners
            // pass no source.
            val intent = IntentFactory(context).getPurchaseIntent(TrackingSource.PARENT_DASHBOARD)
            context.startActivity(intent)
        }
    }

    fun bindPrompt() {
        val dashboard_not_premium_title = findCachedView(R.id.notPremiumContentTextView) as TextView
        dashboard_not_premium_title.text = context.getString(R.string.not_premium_content)

        val premium_info_desc = findCachedView(R.id.notPremiumTitleTextView) as TextView
        premium_info_desc.text = context.getString(R.string.not_premium_title)

        val parent_button = findCachedView(R.id.handleSubscriptionTextView) as AppCompatButton
        parent_button.text = context.getString(R.string.not_premium_button)

        (findCachedView(R.id.handleSubscriptionTextView) as AppCompatButton).setOnClickListener {
            context.startActivity(IntentFactory(context).getParentPremiumIntent())
        }
    }

    fun bindAlternateState() {
        val not_premium_title_background = findCachedView(R.id.notPremiumContainer) as ConstraintLayout
        not_premium_title_background.setBackgroundResource(R.drawable.billing_title_background)
        (findCachedView(R.id.notPremiumImageView) as ImageView).setImageDrawable(resources.getDrawable(R.drawable.billing_icon))

        val dashboard_not_premium_title = findCachedView(R.id.notPremiumContentTextView) as TextView
        dashboard_not_premium_title.text = context.getString(R.string.billing_content)

        val premium_info_desc = findCachedView(R.id.notPremiumTitleTextView) as TextView
        premium_info_desc.setTextColor(resources.getColor(R.color.billing_title_text))
        premium_info_desc.text = context.getString(R.string.billing_title)

        (findCachedView(R.id.handleSubscriptionTextView) as AppCompatButton).text = context.getString(R.string.billing_button)
        (findCachedView(R.id.handleSubscriptionTextView) as AppCompatButton).setOnClickListener {
            // Starts the billing intent from the content text view's context, which shadows this
            // view's context property inside the lambda.
            val context: Context = (findCachedView(R.id.notPremiumContentTextView) as TextView).context
            context.startActivity(IntentFactory(context).getBillingIntent())
        }
    }

    fun bindUpgradeState() {
        val dashboard_not_premium_title = findCachedView(R.id.notPremiumContentTextView) as TextView
        dashboard_not_premium_title.text = context.getString(R.string.upgrade_content)

        val premium_info_desc = findCachedView(R.id.notPremiumTitleTextView) as TextView
        premium_info_desc.text = context.getString(R.string.upgrade_title)

        (findCachedView(R.id.handleSubscriptionTextView) as AppCompatButton).text = context.getString(R.string.upgrade_button)
        (findCachedView(R.id.handleSubscriptionTextView) as AppCompatButton).setOnClickListener {
            // Same destination as the bindPrompt button; the two states differ only in their
            // texts.
            context.startActivity(IntentFactory(context).getParentPremiumIntent())
        }
    }

    /**
     * Its null initializer runs after the init block, so the views cached there are dropped and
     * the next lookups fill a fresh map.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns the child with the given id from the map, falling back to findViewById on a miss; a
     * null result is stored but searched again on every call.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View?>(id)
            viewCache!![id] = view
        }
        return view
    }
}
