/*
 * Receives the three outcomes of a class lookup: no class, a class, or an error.
 */
package com.fenleren.android.myschool.button.domain

import com.fenleren.android.classes.FenlerenClassWrapper

interface FenlerenClassCallback {
    fun showNoClass()
    fun showClass(fenlerenClass: FenlerenClassWrapper)
    fun showError(error: Throwable)
}
