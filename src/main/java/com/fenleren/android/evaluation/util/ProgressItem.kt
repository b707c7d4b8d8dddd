/*
 * Wraps one inflated progress item layout and animates the width of its innerProgress frame.
 * onSizeChanged records this view's own width, and animateFill then widens the inner frame from 0
 * to that width over 500 ms, so it must run after the view has been sized.
 */
package com.fenleren.android.evaluation.util

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.fenleren.android.evaluation.ResourceIds

/**
 * A single progress segment whose inner bar fills its full width when animated.
 */
class ProgressItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays zero until the first size change; in that case animateFill animates from 0 to 0.
     */
    private var width: Int = 0

    private val contentView: View = LayoutInflater.from(context).inflate(ResourceIds.Layout.exercise_progress_item, this, true)

    init { orientation = HORIZONTAL }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
    }

    fun animateFill() {
        val valueAnimator = ValueAnimator.ofInt(0, width)
        valueAnimator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Int
            // The layout params are assigned back each frame because setting them requests a new
            // layout, while changing the width field alone does not.
            val layoutParams = findViewById<FrameLayout>(ResourceIds.Id.innerProgress).layoutParams
            layoutParams.width = animatedValue
            findViewById<FrameLayout>(ResourceIds.Id.innerProgress).layoutParams = layoutParams
        }
        valueAnimator.duration = 500
        valueAnimator.start()
    }
}
