package com.fenleren.android.document3

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatDelegate
import com.fenleren.android.common.presentation.html.FontSize
import com.fenleren.android.common.presentation.html.FontWeight
import com.fenleren.android.common.presentation.html.HtmlUtils
import com.fenleren.android.html.ElementStyles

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

    // Null counts as enabled, and only an explicit false disables scripts.
    val jsEnabled = enableScript != false

    val defaultTextColor = if (textColor.isEmpty()) {
        // Hex without a leading '#', picked according to the app's night mode.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) "83899F" else "000"
    } else textColor

    val pageProcessedSignal = PageProcessedSignal()

    // With scripts, the page reports completion itself through the bridge. Without scripts, the
    // end of page loading completes the signal.
    webview.webViewClient = if (enableScript != false) WebViewClient() else object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            pageProcessedSignal.onPageProcessed()
        }
    }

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
        // The page script must call this exact name, WebPageListener.onPageProcessed().
        webview.addJavascriptInterface(pageProcessedSignal, "WebPageListener")
    }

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

/**
 * Load WebView with content
 * @param textColor css value with hex format
 */
fun loadContent(webview: WebView, text: String, enableScript: Boolean?, fontSize: FontSize, fontWeight: FontWeight, textColor: String, tag: Long? = null, containsMathjax: Boolean = false): PageProcessedSignal {

    // Made visible before loading, in case a previous empty state hid it.
    webview.visibility = View.VISIBLE

    return configureAndLoad(webview, enableScript, text, fontSize, fontWeight, textColor, containsMathjax, tag.toString())
}

fun loadThemed(webview: WebView, text: String, enableScript: Boolean?, fontSize: FontSize, fontWeight: FontWeight, tag: Long? = null, containsMathjax: Boolean = false): PageProcessedSignal {
    webview.visibility = View.VISIBLE
    val nightMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

    // A color string such as "#ff112233" becomes "112233", which matches the hex format expected
    // by configureAndLoad.
    fun getFormattedColor(colorResource: Int) = webview.resources.getString(colorResource).removePrefix("#ff")

    val primaryLight = getFormattedColor(ElementStyles.ElementKind.primaryTextColor)
    val primaryDark = getFormattedColor(ElementStyles.ElementKind.primaryTextColorDark)

    // Passes a non-empty color, so configureAndLoad's default color is never used here.
    return configureAndLoad(webview, enableScript, text, fontSize, fontWeight, if (nightMode) primaryDark else primaryLight, containsMathjax, null)
}
