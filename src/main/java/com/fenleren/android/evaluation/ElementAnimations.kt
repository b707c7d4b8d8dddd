/*
 * Extension setters restyle answer elements for each evaluation state. They swap the background
 * drawable and, on text views, the text color, typeface or strike-through. Web views also reload
 * their HTML, and image views clear or load their picture. ElementAnimations names each state and
 * forwards to one of these setters. Kotlin picks an extension by the declared parameter type, so a
 * method taking View changes only the background, even when it is handed a TextView.
 */
package com.fenleren.android.evaluation

import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenleren.android.common.presentation.text.FontSize
import com.fenleren.android.common.presentation.text.FontWeight
import com.fenleren.android.common.presentation.glide.GlideLoader
import com.fenleren.android.document3.WebContentLoader

fun TextView.setDefault() {
    setBackgroundResource(R.drawable.element_background_default)
    // The text color comes from the theme attribute, and typedValue.data is used as the color int,
    // so the attribute must resolve to a direct color value.
    val typedValue = TypedValue()
    context.theme.resolveAttribute(R.attr.elementTextColor, typedValue, true)
    setTextColor(typedValue.data)
}

fun TextView.setSelected() {
    setBackgroundResource(R.drawable.element_background_selected)
    val typedValue = TypedValue()
    context.theme.resolveAttribute(R.attr.elementTextColor, typedValue, true)
    setTextColor(typedValue.data)
}

fun TextView.setCorrect() {
    setBackgroundResource(R.drawable.element_background_correct)
    // Unlike the default and selected setters, this color is a fixed resource rather than a theme
    // attribute.
    setTextColor(ContextCompat.getColor(context!!, R.color.element_correct_text))
}

fun TextView.setAllGrey() {
    setBackgroundResource(R.drawable.element_background_all_grey)
    val typedValue = TypedValue()
    context.theme.resolveAttribute(R.attr.elementGreyTextColor, typedValue, true)
    setTextColor(typedValue.data)
}

fun WebView.setAllGrey(html: String?) {
    setBackgroundResource(R.drawable.element_background_all_grey)
    // With null html only the background changes, and the page already loaded stays on screen.
    html?.let {
        WebContentLoader.loadContent(this, it, true, FontSize.SIZE_16, FontWeight.REGULAR, "f2f4f7", 3L)
    }
}

fun WebView.setDefault(html: String?) {
    setBackgroundResource(R.drawable.element_background_default)
    html?.let {
        // This goes through the themed loader, whereas setAllGrey passes its own color string.
        WebContentLoader.loadThemed(this, it, true, FontSize.SIZE_16, FontWeight.REGULAR, 3L)
    }
}

fun TextView.setMissing() {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(R.attr.elementTextColor, typedValue, true)
    setTextColor(typedValue.data)
    setBackgroundResource(R.drawable.element_background_missing)
}

fun TextView.setIncorrect() {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(R.attr.elementTextColor, typedValue, true)
    setTextColor(typedValue.data)
    // No setter in this file resets the typeface, so the view stays bold after it is moved to
    // another state.
    setTypeface(null, Typeface.BOLD)
    setBackgroundResource(R.drawable.element_background_incorrect)
}

fun TextView.setStroke() {
    // OR-ing keeps the existing paint flags, and no other setter clears the strike-through, so it
    // stays through later state changes.
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    setTextColor(ContextCompat.getColor(context!!, R.color.element_stroke_text))
}

fun View.setDefault() {
    setBackgroundResource(R.drawable.element_background_default)
}

fun View.setSelected() {
    setBackgroundResource(R.drawable.element_background_selected)
}

fun View.setWhiteSelected() {
    setBackgroundResource(R.drawable.element_background_white_selected)
}

fun View.setCorrect() {
    setBackgroundResource(R.drawable.element_background_correct)
}

fun View.setWhiteCorrect() {
    setBackgroundResource(R.drawable.element_background_white_correct)
}

fun View.setIncorrect() {
    setBackgroundResource(R.drawable.element_background_incorrect)
}

fun View.setWhiteIncorrect() {
    setBackgroundResource(R.drawable.element_background_white_incorrect)
}

fun View.setMissing() {
    setBackgroundResource(R.drawable.element_background_missing)
}

fun ImageView.setAllGrey() {
    setBackgroundResource(R.drawable.element_background_all_grey)
    // Once the drawable is cleared, a later setDefault() without a URL leaves the view empty; only
    // setDefault(imageUrl) puts a picture back.
    setImageDrawable(null)
}

fun ImageView.setDefault() {
    setBackgroundResource(R.drawable.element_background_default)
}

fun ImageView.setDefault(imageUrl: String) {
    setBackgroundResource(R.drawable.element_background_default)

    GlideLoader.with(this).load(imageUrl).into(this)
}

/**
 * The states the exercise pages give their elements, each drawn by one of the setters above.
 */
object ElementAnimations {
    fun resetImage(view: ImageView) = view.setDefault()
    fun associateImage(view: ImageView) = view.setAllGrey()
    /**
     * No View-level all-grey setter is defined here, so the drawable is set directly.
     */
    fun associateView(view: View) = view.setBackgroundResource(R.drawable.element_background_all_grey)
    fun selectView(view: View) = view.setSelected()
    fun resetWebView(view: WebView, html: String?) = view.setDefault(html)
    fun associateWebView(view: WebView, html: String?) = view.setAllGrey(html)
    /**
     * showCorrect and showWrong take View, so a TextView passed here gets only the background, not
     * the text color or bold that markCorrect and markWrong apply.
     */
    fun showCorrect(view: View) = view.setCorrect()
    fun showWrong(view: View) = view.setIncorrect()
    fun highlight(view: TextView) = view.setSelected()
    fun unhighlight(view: TextView) = view.setDefault()
    fun markCorrect(view: TextView) = view.setCorrect()
    fun markWrong(view: TextView) = view.setIncorrect()
    fun markMissed(view: TextView) = view.setMissing()
    /**
     * The animation is loaded from resources on every call and replaces any animation already
     * running on the view.
     */
    fun slideIn(view: View) = view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.enter_anim))
    /**
     * hide and show only swap in the incorrect and correct backgrounds; visibility is left as it
     * was.
     */
    fun hide(view: View) = view.setIncorrect()
    fun show(view: View) = view.setCorrect()
    fun hideText(view: TextView) = view.setStroke()
    fun animateCorrect(view: TextView) = view.setCorrect()
    fun animateWrong(view: TextView) = view.setIncorrect()
    fun applyDoneState(view: View) = view.setCorrect()
    fun applyIdleState(view: TextView) = view.setDefault()
    fun applyErrorState(view: View) = view.setIncorrect()
    /**
     * This changes only the text (strike-through and color) and keeps the current background.
     */
    fun applyErrorTitleState(view: TextView) = view.setStroke()
}
