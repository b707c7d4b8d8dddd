/*
 * Shows the outcome of one answer as a vertical LinearLayout that inflates its own children when
 * constructed. It switches between a loading spinner, an animated Lottie tick for a correct answer
 * and a cross image for a wrong one. showCorrect and showWrong hide only the loader and never the
 * other result image, so each new answer starts with showLoading.
 */
package com.fenleren.android.evaluation.result

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.airbnb.lottie.LottieAnimationView
import com.fenleren.android.evaluation.ResourceIds

class EvaluationAnswerLayout(context: Context, attrs: AttributeSet): LinearLayout(context, attrs) {
    lateinit var view: View

    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        // Because attachToRoot is true, the children are added to this layout and inflate returns
        // this layout itself. Every later lookup through view therefore searches this view's own
        // children.
        view = layoutInflater.inflate(ResourceIds.Layout.answerLayout, this, true)
        orientation = VERTICAL
    }

    fun showLoading() {
        view.findViewById<ImageView>(ResourceIds.Id.wrongImageView).visibility = View.GONE
        view.findViewById<LottieAnimationView>(ResourceIds.Id.rightImageView).visibility = View.GONE
        view.findViewById<ProgressBar>(ResourceIds.Id.answerLoader).visibility = View.VISIBLE
    }

    fun showCorrect() {
        view.findViewById<ProgressBar>(ResourceIds.Id.answerLoader).visibility = View.GONE
        view.findViewById<LottieAnimationView>(ResourceIds.Id.rightImageView).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(ResourceIds.Id.rightImageView).playAnimation()
    }

    fun showWrong() {
        view.findViewById<ProgressBar>(ResourceIds.Id.answerLoader).visibility = View.GONE
        view.findViewById<ImageView>(ResourceIds.Id.wrongImageView).visibility = View.VISIBLE
    }
}
