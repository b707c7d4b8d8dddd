/*
 * Two fixed sizes; pixels goes into wrapHtml's CSS font-size rule.
 */
package com.fenleren.android.common.presentation.text

/**
 * Text sizes of web content, in CSS pixels.
 */
enum class FontSize(val pixels: Int) {
    SIZE_16(16),
    SIZE_20(20)
}
