package com.fenleren.android.common.c

import android.text.TextUtils
import android.util.Patterns

/**
 * Null and empty input are invalid; anything else must match the Android EMAIL_ADDRESS pattern in
 * full.
 */
val CharSequence?.isValidEmail: Boolean
    get() = this != null && !TextUtils.isEmpty(this) && Patterns.EMAIL_ADDRESS.matcher(this).matches()

// A null sequence is not reported as an invalid email
val CharSequence?.isNotValidEmail: Boolean
    get() = !(this?.isValidEmail ?: true)
