/*
 * Registers three string values and reports through a callback that receives either null or a
 * Throwable.
 */
package com.fenleren.createcredential.repository

internal interface CredentialRepository {
    fun register(
        userEmail: String,
        validationEmail: String,
        cipherText: String,
        completionHandler: (error: Throwable?) -> Unit
    )

}
