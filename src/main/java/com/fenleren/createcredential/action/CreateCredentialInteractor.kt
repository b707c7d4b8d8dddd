/*
 * Registers credentials through the repository and turns the completion callback into presenter
 * calls: close on success, or show an invalid-email or generic error.
 */
package com.fenleren.createcredential.action

import com.fenleren.android.utils.ApiErrorParser
import com.fenleren.createcredential.presenter.CreateCredentialPresenter
import com.fenleren.createcredential.repository.CredentialRepository

internal class CreateCredentialInteractor(
        private val presenter: CreateCredentialPresenter,
        private val repository: CredentialRepository) : CreateCredentialAction {

    override fun createCredential(userEmail: String, userPassword: String, parentPassword: String) {
        // A null throwable means success and reaches closeOnSuccess through the elvis branch.
        repository.register(userEmail, userPassword, parentPassword) { throwable ->
            throwable?.let {
                // Only "validation_error" gets its own message; "invalid_password" and every other
                // code show the generic error.
                when (ApiErrorParser.getErrorCode(throwable)) {
                    "validation_error" -> presenter.showInvalidEmail()
                    "invalid_password" -> presenter.showError()
                    else -> presenter.showError()
                }
            } ?: presenter.closeOnSuccess()
        }
    }
}
