package com.fenleren.android.subscription

import android.content.Context
import com.fenleren.android.R
import java.text.DecimalFormat

/**
 * Price formatter to avoid numbers with too many cents
 */
fun formatPrice(price: Double, context: Context): String {
    // At most two decimals and no trailing zeros: 14.5 gives "14.5", 14.999 gives "15", 14.0 gives
    // "14". The decimal separator follows the default locale.
    val pattern = DecimalFormat("0.##")
    // The formatted number fills the placeholder in the localized price string.
    val formatted = String.format(context.getString(R.string.price), pattern.format(price))
    return formatted
}
