package com.fenleren.android.common

import android.content.Context

/**
 * Returns 0 only when both the named drawable and its fallback are missing.
 */
fun Context.getIdFromName(name: String, isElementary: Boolean): Int {
    var resId = resources.getIdentifier(name, "drawable", packageName)
    if (resId == 0) { //No drawable with this name: fall back to the default avatar
        val defaultSubjectPattern = if (isElementary) "avatar_203" else "avatar_603"

        resId = resources.getIdentifier(defaultSubjectPattern, "drawable", packageName)
    }
    return resId
}
