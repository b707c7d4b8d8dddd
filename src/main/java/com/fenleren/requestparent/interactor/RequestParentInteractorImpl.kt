/*
 * Turns repository results into presenter calls: start loads account links and picks the screen
 * state, and requestLink sends one request and reports how it ended.
 */
package com.fenleren.requestparent.interactor

import com.fenleren.requestparent.presenter.RequestParentPresenter
import com.fenleren.requestparent.repository.RequestParentRepository

class RequestParentInteractorImpl(private val presenter: RequestParentPresenter,
                                  private val repository: RequestParentRepository) : RequestParentListener {

    override fun start() {
        repository.loadParents { accountLinks, throwable ->
            if (throwable != null || accountLinks == null) {
                presenter.onRequestFailed()
            } else {
                // An existing parent link shows its email, otherwise the request form is shown
                val parentLink = accountLinks.links.firstOrNull {
                    it.user.isParent
                }
                if (parentLink == null) {
                    presenter.onNoParentFound()
                } else {
                    presenter.onRequestSent(parentLink.user.email)
                }
            }
        }
    }

    override fun requestLink(email: String) {
        repository.requestLink(email) { throwable ->
            if (throwable != null) {
                presenter.onRequestFailed()
            } else {
                // Success reports the email that was passed in, because the callback carries only
                // a possible throwable.
                presenter.onRequestSent(email)
            }
        }
    }

}
