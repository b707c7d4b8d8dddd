/*
 * cssWeight goes unchanged into the font-weight rule that wrapHtml writes.
 */
package com.fenleren.android.common.presentation.text

/**
 * Text weights of web content, as CSS font-weight values.
 */
enum class FontWeight(val cssWeight: Int) {
    REGULAR(400),
    BLACK(900)
}
