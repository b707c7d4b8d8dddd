package com.fenleren.android.rating

import android.widget.ImageView

/**
 * Simple task that updates the parameterized view back to an initial scale
 */
internal class ScaleResetRunnable (private val view: ImageView) : Runnable {
    /**
     * This undoes the 1.2 scale set by bounceStar, with the same 180 ms duration.
     */
    override fun run() {
        view.animate().scaleX(1f).scaleY(1f).setDuration(180)
    }
}
