/*
 * A vertical LinearLayout that inflates the multiline code layout into itself when built and shows
 * a code string, converted from HTML to spanned text, in that layout's code TextView.
 */
package com.fenleren.android.codeblock

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenleren.android.common.presentation.text.HtmlUtils
import com.fenleren.android.html.ElementStyles

class CodeBlockView(context: Context) : LinearLayout(context) {

    lateinit var view: View

    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        // With attachToRoot true, the layout becomes a child of this view, and the returned view
        // is this container itself.
        view = LayoutInflater.from(context).inflate(ElementStyles.layout.multilineCode, this, true)
        orientation = LinearLayout.VERTICAL
    }

    fun setCodeContent(codeContent: String) {
        val textView = findViewById<TextView>(ElementStyles.id.codeContentTextView)
        textView.text = HtmlUtils.toSpanned(codeContent)
    }
}
