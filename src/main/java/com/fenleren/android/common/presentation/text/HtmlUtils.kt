/*
 * toSpanned parses HTML for a TextView in legacy mode, which separates block elements with blank
 * lines; wrapHtml builds a whole page as one string.
 */
package com.fenleren.android.common.presentation.text

import android.text.Html
import android.text.Spanned

/**
 * Turns block HTML into styled text, or into a page for a WebView.
 */
object HtmlUtils {

    fun toSpanned(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    /**
     * Wraps [html] in a page styled with the given text colour (hex without '#'), size and weight. With scripts
     * enabled, the page tells the WebPageListener bridge once it has loaded.
     */
    fun wrapHtml(html: String, jsEnabled: Boolean, textColorHex: String, fontSize: FontSize, fontWeight: FontWeight, containsMathjax: Boolean): String {
        // The page calls a WebPageListener object, which the WebView has to expose under that
        // name.
        val script = if (jsEnabled) "<script>window.onload = function() { WebPageListener.onPageProcessed(); };</script>" else ""
        val mathClass = if (containsMathjax) " class=\"math\"" else ""
        // For example, 333333, SIZE_16 and REGULAR give body color #333333, font-size 16px and
        // font-weight 400; images shrink to the page width.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
            "<style>body { margin: 0; color: #$textColorHex; font-size: ${fontSize.pixels}px; font-weight: ${fontWeight.cssWeight}; }" +
            " img { max-width: 100%; }</style>$script</head><body$mathClass>$html</body></html>"
    }
}

fun String.toSpanned(): Spanned = HtmlUtils.toSpanned(this)
