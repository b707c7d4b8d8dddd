/*
 * Draws a horizontal row of progress segments, one per item, with an avatar image that slides
 * along as the segments fill. The item count comes from the numberOfItems XML attribute or from
 * setExerciseNumberOfCorrectAnswers. The segments are built later in onLayout, because their width
 * depends on the container width recorded in onSizeChanged. Each segment is a ProgressItem kept in
 * items, and advance fills them in order while currentIndex counts how many are filled. The avatar
 * is moved by relative offsets, so where it ends up depends on the sequence of calls.
 */
package com.fenleren.android.evaluation.util

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import com.fenleren.android.common.getIdFromName
import com.fenleren.android.evaluation.ResourceIds

class ExerciseProgressComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Segments in left-to-right order; advance reads from this list by index, and entries are only
     * ever added, one per segment built.
     */
    private val items = mutableListOf<ProgressItem>()
    /**
     * Pixel width from the last onSizeChanged; it is zero until the view has been sized.
     */
    private var containerWidth = 0
    /**
     * Each segment is four pixels narrower than its share, which leaves room for its 2 px left and
     * right margins.
     */
    private var itemWidthPx = 0

    private var numberOfItems = 0
    /**
     * Count of filled segments, which is also the index of the next one to fill; it runs from 0 up
     * to items.size.
     */
    private var currentIndex = 0

    private var isLocked = false

    private var hasAnimated = false

    init {
        // Inflates the layout into this view itself, which supplies progressAvatar and
        // innerLayout; the avatar gets a default image before any setAvatar call.
        val view = LayoutInflater.from(context).inflate(ResourceIds.Layout.exercise_progress_component, this, true)
        view.findViewById<ImageView>(ResourceIds.Id.progressAvatar).setImageResource(context.getIdFromName("avatar_2", true))
        orientation = HORIZONTAL
        attrs?.let{
            val styledAttributes = context.obtainStyledAttributes(
                it,
                ResourceIds.Styleable.ExerciseProgressComponent,
                0, 0
            )
            // A missing attribute leaves the count at 0, and then no segments are built.
            try {
                numberOfItems = styledAttributes.getInteger(
                    ResourceIds.Styleable.ExerciseProgressComponent_numberOfItems,
                    0
                )
            } finally {
                // Recycling inside finally returns the typed array even if reading the attribute
                // throws.
                styledAttributes.recycle()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        containerWidth = w
    }

    /**
     * Runs on every layout pass; populateItems guards itself, so the segments are created only
     * once.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        populateItems(findViewById(ResourceIds.Id.innerLayout))
    }

    fun setAvatar (i: Int, dark: Boolean) {
        val avatarRef = "avatar_$i"
        findViewById<ImageView>(ResourceIds.Id.progressAvatar).setImageResource(context.getIdFromName(avatarRef, dark))
    }

    /**
     * Requesting a layout leads back to populateItems through onLayout, but if the inner layout
     * already holds segments that call returns without rebuilding them.
     */
    fun setExerciseNumberOfCorrectAnswers(numberOfCorrectAnswers: Int) {
        this.numberOfItems = numberOfCorrectAnswers
        invalidate()
        requestLayout()
    }

    fun populateItems(rootView: LinearLayout) {
        // Returns when segments already exist or the count is zero or negative; the second check
        // also keeps the division below from dividing by zero.
        if (rootView.childCount != 0 || numberOfItems <= 0) return
        // Example: a 400 px container and 5 items give 80 px per slot and an itemWidthPx of 76,
        // and with the 2 px side margins each slot takes 80 px again.
        val width = containerWidth / numberOfItems
        itemWidthPx = width - 4

        for (i in 1..numberOfItems){
            // Each segment sits in its own row wrapper that is itemWidthPx wide and full height,
            // and the ProgressItem inside it gets full-width params with zero margins.
            val viewLayout = createRow(0)
            val layoutParams = createItemLayoutParams(itemWidthPx)
            viewLayout.layoutParams = layoutParams
            val margins = createMarginParams(0, 0, 0, 0)
            val advert = createItem(margins)

            items.add(advert)
            viewLayout.addView(advert)
            viewLayout.gravity = Gravity.CENTER_VERTICAL
            rootView.addView(viewLayout)
        }

        // The grow-in animation plays only on the first population of this view instance.
        if (!hasAnimated){
            hasAnimated = true
            animateScale(rootView, 0.0f, 1.0f)
        }
        // On first population currentIndex is 0, so this call shifts the avatar left by a quarter
        // of its width.
        updateAvatarPosition()
    }

    private fun createRow(topMargin: Int): LinearLayout {
        val viewLayout = LinearLayout(context)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(0, topMargin, 0, 0)
        viewLayout.layoutParams = layoutParams
        viewLayout.orientation = HORIZONTAL
        return viewLayout
    }

    private fun createItemLayoutParams(width: Int): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(
            width,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.setMargins(2, 10, 2, 10)
        return layoutParams
    }

    private fun createItem(layoutParams: LinearLayout.LayoutParams): ProgressItem {
        val advert = ProgressItem(context)
        advert.layoutParams = layoutParams
        advert.gravity = Gravity.CENTER_VERTICAL
        return advert
    }

    private fun createMarginParams(left: Int, top: Int, right: Int, bottom: Int): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(left, top, right, bottom)

        return layoutParams
    }

    fun advance() {
        if(!isLocked) {
            // Calls made after the last segment is filled do nothing, so currentIndex never goes
            // past items.size.
            if(currentIndex < items.size) {
                items[currentIndex].animateFill()
                currentIndex += 1
                updateAvatarPosition()
            }
        }
    }

    /**
     * translationXBy adds to the current offset, so each branch gives a step from the previous
     * position, not an absolute place.
     */
    private fun updateAvatarPosition(){
        val avatar = findViewById<ImageView>(ResourceIds.Id.progressAvatar)
        // The avatar width is kept in pixels, like the segment widths it is mixed with.
        val iconSize = avatar.width.toFloat()
        // Example with itemWidthPx 76 and a 48 px avatar: index 0 moves it by -12, index 1 by 28,
        // each middle index by 78, and reaching items.size by 28; when items.size is 1 the branch
        // for 1 matches first, with the same value.
        val translation = when(currentIndex){
            0 -> -iconSize.toInt()/4
            1 -> itemWidthPx - iconSize.toInt()
            items.size -> itemWidthPx - iconSize.toInt()
            else -> itemWidthPx + 2
        }

        // The property animator starts by itself on the next frame, so no start call is needed.
        avatar.animate()
            .translationXBy(translation.toFloat())
            .setDuration(500L)
    }

    private fun toDp(context: Context, px: Float): Float {
        return px / context.resources.displayMetrics.density
    }

    private fun animateScale(view: View, fromScale: Float, toScale: Float) {
        // Only the x axis is scaled, pivoting on the view's left edge, so the row grows from left
        // to right; fillAfter keeps the final scale after the 600 ms run.
        val scaleAnimation = ScaleAnimation(
            fromScale, toScale, 1.0f, 1.0f, // start and end scales for both axes
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.fillAfter = true
        scaleAnimation.duration = 600
        scaleAnimation.interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
        view.startAnimation(scaleAnimation)
    }
}
