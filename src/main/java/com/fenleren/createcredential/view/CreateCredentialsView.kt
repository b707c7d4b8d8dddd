/*
 * Defines the four outcomes the credential screen must be able to display.
 */
package com.fenleren.createcredential.view

interface CreateCredentialsView {
    fun showLoading()
    fun closeOnSuccess()
    fun showError()
    fun showInvalidEmail()
}
