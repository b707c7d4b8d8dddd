/*
 * Inflates the view_available_siege layout into this LinearLayout and lets a caller attach
 * separate handlers to its accept and deny buttons.
 */
package com.fenleren.android.parentdashboard.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.fenleren.android.parentdashboard.R

class AvailableSiegeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private val contentView = LayoutInflater.from(context).inflate(R.layout.view_available_siege, this, true)

    /**
     * Both buttons are looked up on each call, and setting a listener replaces the previous one,
     * so calling again swaps both handlers.
     */
    fun setButtonListeners(acceptClickListener: OnClickListener, denyClickListener: OnClickListener) {
        contentView.findViewById<AppCompatButton>(R.id.acceptButton).setOnClickListener(acceptClickListener)
        contentView.findViewById<AppCompatButton>(R.id.denyButton).setOnClickListener(denyClickListener)
    }
}
