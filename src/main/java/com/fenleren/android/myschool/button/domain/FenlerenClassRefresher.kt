/*
 * Single entry point that starts a new lookup of the current class.
 */
package com.fenleren.android.myschool.button.domain

interface FenlerenClassRefresher {
    fun refresh()
}
