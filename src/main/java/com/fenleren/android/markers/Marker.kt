package com.fenleren.android.markers

import android.util.Log

/**
 * Marker interface; its companion leaves breadcrumbs in the log.
 */
interface Marker {
    companion object {
        /** Leaves a breadcrumb in the log. */
        @JvmStatic
        fun mark(label: String) {
            Log.d("Marker", label)
        }
    }
}
