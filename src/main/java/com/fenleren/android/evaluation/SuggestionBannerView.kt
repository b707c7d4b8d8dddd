/*
 * A banner that offers the next evaluation slides in and then slides away when its close label is
 * tapped. Inflating in init attaches the layout and wires the close label. show then fills in the
 * title and the button listener before animating. Both directions share one animation that moves
 * the view by its own height and sets the container's visibility when the animation ends.
 */
package com.fenleren.android.evaluation

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

class SuggestionBannerView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    lateinit var view: View

    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        // With attachToRoot true, inflate returns this layout itself, so view is the banner object
        // and not a separate child.
        view = LayoutInflater.from(context).inflate(R.layout.suggestion_banner_layout, this, true)

        view.findViewById<TextView>(R.id.suggestionBannerClose).setOnClickListener { hide() }
    }

    fun show(evaluationName: String, listener: OnClickListener) {
        view.findViewById<TextView>(R.id.nextEvaluationTitle).text = evaluationName
        view.findViewById<TextView>(R.id.nextEvaluationButton).setOnClickListener(listener)

        animateBanner(show = true)
    }

    private fun hide() {
        animateBanner(show = false)
    }

    private fun animateBanner(show: Boolean) {
        val banner = view.findViewById<ConstraintLayout>(R.id.suggestionBannerContainer)
        // The container is made visible first so it can be seen while moving; when closing, the
        // end listener hides it again.
        banner.visibility = View.VISIBLE

        // Translation is absolute from the rest position: showing moves down one height and hiding
        // moves up one height. Before layout the height is 0, so nothing moves.
        view.animate()
            .translationX(0f)
            .translationY(if (show) view.height.toFloat() else -view.height.toFloat())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationStart(animation: Animator) = Unit

                // The show flag is captured for each call, so closing ends with the container GONE
                // and showing leaves it VISIBLE.
                override fun onAnimationEnd(animation: Animator) {
                    view.findViewById<ConstraintLayout>(R.id.suggestionBannerContainer).visibility =
                        if (show) View.VISIBLE else View.GONE
                }
            })
            .duration = 500
    }

    companion object
}
