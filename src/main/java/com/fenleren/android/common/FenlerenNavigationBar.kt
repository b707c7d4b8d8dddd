/*
 * Custom toolbar that inflates its own navigation views and opens the ruby rules screen when the
 * ruby count is tapped. A host can wire the back arrow to its activity's back handling and set the
 * ruby number shown.
 */
package com.fenleren.android.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenleren.android.rubies.RubyRulesActivity

class FenlerenNavigationBar @JvmOverloads constructor(context: Context,
                                                      attrs: AttributeSet? = null,
                                                      defStyle: Int = 0,
                                                      defStyleRes: Int = 0
): LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Inflating with attachToRoot true adds the toolbar views as children of this bar, so the
     * findViewById calls below find them.
     */
    private val inflatedView = LayoutInflater.from(context).inflate(AppResources.layout.toolbar_navigation, this, true)

    init {
        // A tap on the ruby count opens the ruby rules.
        findViewById<TextView>(AppResources.id.rubyCountTextView).setOnClickListener {
            context.startActivity(Intent(context, RubyRulesActivity::class.java))
        }
    }

    fun setupBackButton(activity: Activity?, backButtonVisible: Boolean) {
        // A false flag leaves the arrow's visibility as the layout set it, since it is never
        // hidden here, yet the click listener is still attached.
        if (backButtonVisible) {
            findViewById<ImageView>(AppResources.id.backArrow).visibility = View.VISIBLE
        }
        findViewById<ImageView>(AppResources.id.backArrow).setOnClickListener(BackClickListener(activity))
    }

    fun setRubyCount(rubies: Int) {
        findViewById<TextView>(AppResources.id.rubyCountTextView).text = "$rubies"
    }

    /**
     * With a null activity, a tap on the arrow does nothing.
     */
    private class BackClickListener(private val activity: Activity?): View.OnClickListener {
        override fun onClick(v: View?) {
            activity?.onBackPressed()
        }

    }
}
