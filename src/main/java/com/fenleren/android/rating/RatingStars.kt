/*
 * A five-star rating bar that inflates its own star layout. Tapping a star reports that star's
 * number to an optional listener, fills the stars up to it, empties the rest and makes the tapped
 * star bounce. The only field is the listener, so the shown rating exists only in the star images.
 * Each bounce grows the star with an overshoot, and when that ends a ScaleResetRunnable shrinks it
 * back to normal size.
 */
package com.fenleren.android.rating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout

class RatingStars @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
): LinearLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * Null until setRatingUpdaterListener is called. Taps before then still update the stars but
     * report nothing.
     */
    private var updateListener: RatingUpdateListener? = null

    init {
        // Inflating with attachToRoot true adds the star views as children of this layout, which
        // the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.rating_stars, this, true)
        findViewById<ImageView>(R.id.imgStar1).setOnClickListener { applyRating(1) }
        findViewById<ImageView>(R.id.imgStar2).setOnClickListener { applyRating(2) }
        findViewById<ImageView>(R.id.imgStar3).setOnClickListener { applyRating(3) }
        findViewById<ImageView>(R.id.imgStar4).setOnClickListener { applyRating(4) }
        findViewById<ImageView>(R.id.imgStar5).setOnClickListener { applyRating(5) }
    }

    /**
     * Replaces any earlier listener, so only one listener is held at a time.
     */
    fun setRatingUpdaterListener(ratingUpdateListener: RatingUpdateListener) {
        this.updateListener = ratingUpdateListener
    }

    /**
     * The listener is told before the images change. The branches handle only the values 1 to 5,
     * which are the only values the click handlers pass. For example, a rating of 3 fills stars 1
     * to 3, empties stars 4 and 5, and bounces star 3.
     */
    private fun applyRating(rating: Int){
        updateListener?.onRatingChanged(rating)
        when(rating){
            1 -> {
                findViewById<ImageView>(R.id.imgStar1).setImageResource(R.drawable.ic_star_filled)
                findViewById<ImageView>(R.id.imgStar2).setImageResource(R.drawable.ic_star_empty)
                findViewById<ImageView>(R.id.imgStar3).setImageResource(R.drawable.ic_star_empty)
                findViewById<ImageView>(R.id.imgStar4).setImageResource(R.drawable.ic_star_empty)
                findViewById<ImageView>(R.id.imgStar5).setImageResource(R.drawable.ic_star_empty)
                bounceStar(findViewById(R.id.imgStar1))
            }
            2 -> {
                findViewById<ImageView>(R.id.imgStar1).setImageResource(R.drawable.ic_star_filled)
                findViewById<ImageView>(R.id.imgStar2).setImageResource(R.drawable.ic_star_filled)
                findViewById<ImageView>(R.id.imgStar3).setImageResource(R.drawable.ic_star_empty)
                findViewById<ImageView>(R.id.imgStar4).setImageResource(R.drawable.ic_star_empty)
                findViewById<ImageView>(R.id.imgStar5).setImageResource(R.drawable.ic_star_empty)
                bounceStar(findViewById(R.id.imgStar2))
            }
            3 -> {
                findViewById<ImageView>(R.id.imgStar1).setImageResource(R.drawable.ic_star_filled)
                findViewById<ImageView>(R.id.imgStar2).setImageResource(R.drawable.ic_star_filled)
                findViewById<ImageView>(R.id.imgStar3).setImageResource(R.drawable.ic_star_filled)
                findViewById<ImageView>(R.id.imgStar4).setImageResource(R.drawable.ic_star_empty)
                findViewById<ImageView>(R.id.imgStar5).setImageResource(R.drawable.ic_star_empty)
                bounceStar(findViewById(R.id.imgStar3))
            }
            4 -> {
                findViewById<ImageView>(R.id.imgStar1).setImageResource(R.drawable.ic_star_filled)
                findViewById<ImageView>(R.id.imgStar2).setImageResource(R.drawable.ic_star_filled)
                findViewById<ImageView>(R.id.imgStar3).setImageResource(R.drawable.ic_star_filled)
                findViewById<ImageView>(R.id.imgStar4).setImageResource(R.drawable.ic_star_filled)
                findViewById<ImageView>(R.id.imgStar5).setImageResource(R.drawable.ic_star_empty)
                bounceStar(findViewById(R.id.imgStar4))
            }
            5 -> {
                findViewById<ImageView>(R.id.imgStar1).setImageResource(R.drawable.ic_star_filled)
                findViewById<ImageView>(R.id.imgStar2).setImageResource(R.drawable.ic_star_filled)
                findViewById<ImageView>(R.id.imgStar3).setImageResource(R.drawable.ic_star_filled)
                findViewById<ImageView>(R.id.imgStar4).setImageResource(R.drawable.ic_star_filled)
                findViewById<ImageView>(R.id.imgStar5).setImageResource(R.drawable.ic_star_filled)
                bounceStar(findViewById(R.id.imgStar5))
            }
        }
    }

    /**
     * Scales the star to 1.2 over 180 ms with an overshoot. The animator starts on its own on the
     * next frame, and its end action scales the star back to 1 over another 180 ms.
     */
    private fun bounceStar(view: ImageView) {
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(180).setInterpolator(
                OvershootInterpolator()).withEndAction(ScaleResetRunnable(view))
    }

    /**
     * Receives the tapped star's number, from 1 to 5, on every tap, including a tap on the star
     * that is already shown.
     */
    interface RatingUpdateListener {
        fun onRatingChanged(rating: Int)
    }
}
