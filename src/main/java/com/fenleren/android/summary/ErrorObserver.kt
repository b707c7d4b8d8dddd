/*
 * Registers one callback taking a nullable user and a nullable error.
 */
package com.fenleren.android.summary

import com.fenleren.android.summary.error.User

/**
 * Hands the current user, or the error that kept it from loading, to a callback.
 */
interface ErrorObserver {
    fun addErrorListener(callback: (User?, Throwable?) -> Unit)
}
