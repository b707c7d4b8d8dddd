/*
 * Declares the outcomes that the credential creation flow can report to the screen.
 */
package com.fenleren.createcredential.presenter

internal interface CreateCredentialPresenter {
    fun showLoading()
    fun showInvalidEmail()
    fun showError()
    fun closeOnSuccess()
}
