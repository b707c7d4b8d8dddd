/*
 * Applies a text appearance style, choosing the API 23 setTextAppearance overload or the older
 * overload that takes a Context, based on SDK level. The TextView version first sets the app font
 * and text size.
 */
package com.fenleren.android.common.presentation

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.fenleren.android.common.AppResources

fun RadioButton.setPolymorphicTextAppearance(
        context: Context,
        textAppearanceId: Int) {
    if (Build.VERSION.SDK_INT >= 23) {
        setTextAppearance(textAppearanceId)
    } else {
        setTextAppearance(context, textAppearanceId)
    }
}

fun TextView.setPolymorphicTextAppearance(
        context: Context,
        textAppearanceId: Int?) {
    this.typeface = ResourcesCompat.getFont(context, AppResources.font.text_font)
    // getDimension returns pixels, hence COMPLEX_UNIT_PX; a style applied below can override this
    // size and the font.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(AppResources.dimen.text_size))
    textAppearanceId?.let {
        if (Build.VERSION.SDK_INT >= 23) {
            setTextAppearance(it)
        } else {
            setTextAppearance(context, it)
        }
    }
}
