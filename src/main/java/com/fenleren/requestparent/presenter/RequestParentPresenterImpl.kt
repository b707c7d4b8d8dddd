/*
 * Maps each presenter outcome onto one view call: failure to showError, sent to showConfirmation,
 * and no parent to showForm.
 */
package com.fenleren.requestparent.presenter

import com.fenleren.requestparent.view.RequestParentView

class RequestParentPresenterImpl(private val view: RequestParentView): RequestParentPresenter {
    override fun onRequestFailed() {
        view.showError()
    }

    override fun onRequestSent(email: String) {
        view.showConfirmation(email)
    }

    override fun onNoParentFound() {
        view.showForm()
    }
}
