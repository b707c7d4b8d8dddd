/*
 * Passes each presenter call straight to the same-named method of the given CreateCredentialsView,
 * adding no logic, state or thread switching of its own.
 */
package com.fenleren.createcredential.presenter

import com.fenleren.createcredential.view.CreateCredentialsView

internal class CreateCredentialPresenterImpl(private val view: CreateCredentialsView) :
    CreateCredentialPresenter {
    override fun showLoading() = view.showLoading()
    override fun showInvalidEmail() = view.showInvalidEmail()
    override fun showError() = view.showError()
    override fun closeOnSuccess() = view.closeOnSuccess()
}
