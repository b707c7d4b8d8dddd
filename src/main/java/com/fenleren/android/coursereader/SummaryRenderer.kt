/*
 * Turns title blocks into horizontal rows appended to a summary layout, each row holding a number
 * label and then the title content. Plain titles outside image containers become styled text
 * labels. Styled titles are copied into a Title and shown in a WebView, whose load signal is added
 * to the caller's list. The title level sets the spacing, the indent and the styles, and clicking
 * a label asks the activity to scroll to the tag holding the block id.
 */
package com.fenleren.android.coursereader

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import com.fenleren.android.api.document.Block
import com.fenleren.android.api.document.ImageContainer
import com.fenleren.android.api.document.StyledTitle
import com.fenleren.android.api.document.Title
import com.fenleren.android.common.presentation.setPolymorphicTextAppearance
import com.fenleren.android.common.presentation.text.FontSize
import com.fenleren.android.common.presentation.text.FontWeight
import com.fenleren.android.common.presentation.text.toSpanned
import com.fenleren.android.coursereader.ui.CourseReaderActivity
import com.fenleren.android.document3.PageProcessedSignal
import com.fenleren.android.document3.WebContentLoader
import java.util.LinkedList

/**
 * The activity is the context for every created view and receives the scrollToTag calls.
 */
class SummaryRenderer(private val activity: CourseReaderActivity) {
    companion object

    /**
     * Blocks matching neither branch add nothing; rows are appended in call order.
     */
    fun addBlock(webListeners: LinkedList<PageProcessedSignal>, summaryLayout: LinearLayout, block: Block) {
        when {
            block is Title && block.parent !is ImageContainer -> {
                addBlockRow(webListeners, false, summaryLayout, block)
            }
            block is StyledTitle -> {
                // Rebuilds the styled title as a plain Title so one row builder serves both cases;
                // passing true makes its content render in a WebView.
                val title = Title(
                    id = block.id,
                    level = block.level,
                    number = block.number,
                    content = block.content,
                    position = block.position
                )
                addBlockRow(webListeners, true, summaryLayout, title)
            }
        }
    }

    private fun addBlockRow(webListeners: LinkedList<PageProcessedSignal>, useWebView: Boolean, parentLayout: LinearLayout, title: Title) {
        // Placeholder kept when the number is blank, so the content is always the row's second
        // child.
        var labelNumber: TextView = TextView(activity)

        val marginTop: Int
        val marginLeft: Int

        val colors = getLabelColors(title.level)

        // Level 2 gets a 64 px top gap and no indent, levels 4 and up get a 16 px top gap and a 64
        // px indent, and every other level gets 16 px with no indent; for example, level 5 gives
        // top 16 and left 64.
        when (title.level) {

            2 -> {
                marginTop = 64
                marginLeft = 0
            }

            else -> if (title.level >= 4) {
                marginTop = 16
                marginLeft = 64
            } else {
                marginLeft = 0
                marginTop = 16
            }

        }

        // An empty or whitespace-only number keeps the unclickable placeholder.
        if (!title.number.isBlank()) {
            val label = createLabel(title.number, createTextParams(), colors.first.second, colors.first.first, title.id)
            label.setOnClickListener { onLabelClick(label) }
            labelNumber = label
        }
        val rowLayout = createRowLayout(marginTop, marginLeft, 16)
        rowLayout.addView(labelNumber)
        val content: View
        if (useWebView) {
            // WebView content has no click listener, so only the number label of a styled title
            // scrolls.
            content = WebView(activity)
            content.layoutParams = createWebParams()
            content.setBackgroundColor(Color.TRANSPARENT)
            webListeners.add(
                WebContentLoader.loadContent(
                    content,
                    title.content,
                    true,
                    FontSize.SIZE_16,
                    FontWeight.REGULAR,
                    "666666",
                    title.id,
                )
            )
        } else {
            // Title text uses the second pair, which is the default theme and appearance at every
            // level.
            content = createLabel(title.content, createWebParams(), colors.second.second, colors.second.first, title.id)
            content.setOnClickListener { onLabelClick(content) }
        }
        rowLayout.addView(content)
        parentLayout.addView(rowLayout)
    }

    private fun createTextParams(): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(3, 0, 19, 3)
        return layoutParams
    }

    private fun createRowLayout(top: Int, left: Int, gravity: Int): LinearLayout {
        val layout = LinearLayout(activity)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(left, top, 0, 0)
        layout.layoutParams = params
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = gravity

        return layout
    }

    private fun createWebParams(): LinearLayout.LayoutParams {
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, 0, 3, 3)

        return layoutParams
    }

    /**
     * Swaps its two resource arguments: callers pass (appearance, theme) and the overload receives
     * (theme, appearance). For level 2, level2Theme wraps the context and level2TextAppearance is
     * applied; the text is always parsed as HTML.
     */
    private fun createLabel(text: String, params: LinearLayout.LayoutParams, firstRes: Int?, secondRes: Int?, id: Long?): AppCompatTextView {
        return createLabel(text, params, secondRes, firstRes, true, id)
    }

    private fun createLabel(text: String, params: LinearLayout.LayoutParams, firstRes: Int?, secondRes: Int?, isHtml: Boolean, id: Long?): AppCompatTextView {
        val contextWrapper: Context
        // Without a theme resource, the label inherits the activity's theme.
        if (firstRes != null) {
            contextWrapper = ContextThemeWrapper(activity, firstRes)
        } else {
            contextWrapper = activity
        }

        val label = AppCompatTextView(contextWrapper)
        label.layoutParams = params
        // A null id becomes the tag "null". onLabelClick passes this tag to scrollToTag.
        label.tag = id.toString()
        label.gravity = Gravity.CENTER_VERTICAL
        label.setPolymorphicTextAppearance(label.context, secondRes)
        label.text = if (isHtml) text.toSpanned() else text

        return label
    }

    /**
     * The tag holds the block id string set in createLabel.
     */
    private fun onLabelClick(view: View) {
        this@SummaryRenderer.activity.scrollToTag(view.tag.toString())
    }

    // First pair styles the number label, second pair the title text: (theme, text appearance)
    private fun getLabelColors(level: Int): Pair<Pair<Int, Int>, Pair<Int, Int>> {
        // For example, level 3 styles the number with level3Theme and level3TextAppearance, level
        // 4 keeps the default theme with level4TextAppearance, and levels 1 and 5 use only
        // defaults.
        return when (level) {

            2 -> Pair(CourseReaderResources.style.level2Theme, CourseReaderResources.style.level2TextAppearance) to Pair(
                CourseReaderResources.style.defaultTheme,
                CourseReaderResources.style.defaultTextAppearance
            )
            3 -> Pair(CourseReaderResources.style.level3Theme, CourseReaderResources.style.level3TextAppearance) to Pair(
                CourseReaderResources.style.defaultTheme,
                CourseReaderResources.style.defaultTextAppearance
            )
            4 -> Pair(CourseReaderResources.style.defaultTheme, CourseReaderResources.style.level4TextAppearance) to Pair(
                CourseReaderResources.style.defaultTheme,
                CourseReaderResources.style.defaultTextAppearance
            )
            else -> Pair(CourseReaderResources.style.defaultTheme, CourseReaderResources.style.defaultTextAppearance) to Pair(
                CourseReaderResources.style.defaultTheme,
                CourseReaderResources.style.defaultTextAppearance
            )
        }
    }
}
