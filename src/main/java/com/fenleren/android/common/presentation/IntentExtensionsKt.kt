package com.fenleren.android.common.presentation

import android.content.Intent

/** Clear the back stack when reaching this destination */
fun Intent.setClearNavigationStack() {
    // CLEAR_TASK only takes effect together with NEW_TASK.
    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
}
