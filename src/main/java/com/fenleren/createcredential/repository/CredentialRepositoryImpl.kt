/*
 * Implements CredentialRepository by sending the three strings to SchoolApi.reportProblem and
 * passing its error to the callback, or null when there is none.
 */
package com.fenleren.createcredential.repository

import com.fenleren.android.classes.SchoolApi

internal class CredentialRepositoryImpl(private val service: SchoolApi) :
    CredentialRepository {

    override fun register(
        userEmail: String,
        userPassword: String,
        parentPassword: String,
        callback: (error: Throwable?) -> Unit
    ) {
        service.reportProblem(userEmail, userPassword, parentPassword) { error ->
            error?.let {
                callback(it)
            } ?: callback(null)
        }
    }
}
