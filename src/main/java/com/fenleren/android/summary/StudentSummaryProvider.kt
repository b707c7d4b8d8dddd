package com.fenleren.android.summary

import com.fenleren.android.summary.StudentSummary as SummaryResult

/**
 * Loads a summary asynchronously.
 */
interface StudentSummaryProvider {
    // The callback receives either the result or the error that occurred
    fun load(callback: (SummaryResult?, Throwable?) -> Unit)
}
