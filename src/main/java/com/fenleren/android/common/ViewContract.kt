/*
 * The contract a view implements: a nullable context, error display, and showing or hiding the
 * loader.
 */
package com.fenleren.android.common

import android.content.Context

interface ViewContract {
    val context: Context?
    fun showError(message: String)
    fun showLoader()
    fun hideLoader()
}
