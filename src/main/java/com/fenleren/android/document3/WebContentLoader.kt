/*
 * Loads HTML fragments into WebViews and returns a PageProcessedSignal that fires once the page is
 * done. Both public entry points make the view visible and call the shared configureAndLoad. That
 * function picks the text color, sets up the WebView and chooses how completion is reported:
 * through a JavaScript bridge or through onPageFinished. It then loads the wrapped HTML.
 */
package com.fenleren.android.document3

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatDelegate
import com.fenleren.android.common.presentation.text.FontSize
import com.fenleren.android.common.presentation.text.FontWeight
import com.fenleren.android.common.presentation.text.HtmlUtils
import com.fenleren.android.html.ElementStyles

/**
 * Each call builds a new signal and replaces the view's WebViewClient, so the signal returned by
 * an earlier call on the same view no longer gets a callback from onPageFinished.
 */
private fun configureAndLoad(
    webview: WebView,
    enableScript: Boolean?,
    text: String,
    fontSize: FontSize,
    fontWeight: FontWeight,
    textColor: String,
    containsMathjax: Boolean,
    tag: String?
): PageProcessedSignal {
    val cssData = text

    // A null enableScript counts as enabled, the same as true; only an explicit false turns it
    // off.
    val jsEnabled = enableScript != false

    // An empty textColor falls back to one of two fixed colors, picked by whether the app's
    // default night mode is MODE_NIGHT_YES.
    val defaultTextColor = if (textColor.isEmpty()) {
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) "83899F" else "000"
    } else textColor

    val pageProcessedSignal = PageProcessedSignal()

    // With scripting enabled, completion is left to the page's script calling the bridge. With it
    // off, the signal fires on onPageFinished instead.
    webview.webViewClient = if (enableScript != false) WebViewClient() else object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            pageProcessedSignal.onPageProcessed()
        }
    }

    // JavaScript is turned on here whatever enableScript says; the flag changes only the
    // completion path and the jsEnabled value passed to the HTML wrapper.
    webview.settings.apply {
        javaScriptEnabled = true
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        javaScriptCanOpenWindowsAutomatically = true
        domStorageEnabled = true
        loadsImagesAutomatically = true
        allowFileAccessFromFileURLs = false
        allowUniversalAccessFromFileURLs = false
        allowFileAccess = true
        allowContentAccess = true
    }

    if (enableScript != false) {
        // The bridge is registered under the name "WebPageListener", which the page script must
        // call for the signal to complete.
        webview.addJavascriptInterface(pageProcessedSignal, "WebPageListener")
    }

    // loadContent passes tag.toString(), so a null Long becomes the string "null" here, while
    // loadThemed passes a real null.
    webview.tag = tag
    webview.loadDataWithBaseURL(
        "file:///android_res/",
        HtmlUtils.wrapHtml(cssData.replace("width=\"0\"", "style=\"width: 100%\"", true), jsEnabled, defaultTextColor, fontSize, fontWeight, containsMathjax),
        "text/html",
        null,
        null
    )

    return pageProcessedSignal
}

object WebContentLoader {

    /**
     * Load WebView with content
     * @param textColor css value with hex format
     */
    fun loadContent(view: WebView, inputContent: String, backgroundTransparent: Boolean?, fontSize: FontSize, fontWeight: FontWeight, textColor: String, tag: Long? = null, containsLatexTrigger: Boolean = false): PageProcessedSignal {

        view.visibility = View.VISIBLE

        // The backgroundTransparent argument is passed on as enableScript.
        return configureAndLoad(view, backgroundTransparent, inputContent, fontSize, fontWeight, textColor, containsLatexTrigger, tag.toString())
    }

    /**
     * Same flow as loadContent, but the text color comes from the primary text color resources for
     * the current night mode, and no tag is set.
     */
    fun loadThemed(view: WebView, inputContent: String, backgroundTransparent: Boolean?, fontSize: FontSize, fontWeight: FontWeight, tag: Long? = null, containsLatexTrigger: Boolean = false): PageProcessedSignal {
        view.visibility = View.VISIBLE
        val nightMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

        // This strips a leading "#ff" from the color string, so "#ff123456" becomes "123456"; a
        // string without that prefix is returned unchanged.
        fun getFormattedColor(colorResource: Int) = view.resources.getString(colorResource).removePrefix("#ff")

        val primaryLight = getFormattedColor(ElementStyles.ElementKind.primaryTextColor)
        val primaryDark = getFormattedColor(ElementStyles.ElementKind.primaryTextColorDark)

        return configureAndLoad(view, backgroundTransparent, inputContent, fontSize, fontWeight, if (nightMode) primaryDark else primaryLight, containsLatexTrigger, null)
    }
}
