/*
 * Creates a credential from an email, a password and a parent password.
 */
package com.fenleren.createcredential.action

interface CreateCredentialAction {

    fun createCredential(userEmail: String, password: String, parentPassword: String)
}
