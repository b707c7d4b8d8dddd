/*
 * Builds its message and retry button in code and starts gone; showWithRetry makes it visible and
 * sets a retry click that hides the view before calling the given listener.
 */
package com.fenleren.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.fenleren.android.R

/**
 * A load error message with a retry button; hidden until a load fails.
 */
class NavigationErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val retryButton = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(TextView(context).apply { setText(R.string.navigation_error_message) })
        retryButton.setText(R.string.navigation_error_retry)
        addView(retryButton)
        visibility = View.GONE
    }

    fun hide() {
        visibility = View.GONE
    }

    fun showWithRetry(listener: View.OnClickListener) {
        visibility = View.VISIBLE
        // Each call replaces the previous listener, so only the latest retry action runs; hiding
        // first lets a failed retry show the view again.
        retryButton.setOnClickListener {
            hide()
            listener.onClick(it)
        }
    }
}
