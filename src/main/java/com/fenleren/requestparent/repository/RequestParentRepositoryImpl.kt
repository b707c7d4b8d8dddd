/*
 * Passes both operations to SchoolApi; a link request goes through the service's resetPassword
 * call with the given email.
 */
package com.fenleren.requestparent.repository

import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.classes.SchoolApi

class RequestParentRepositoryImpl(private val service: SchoolApi) : RequestParentRepository {

    override fun requestLink(email: String, callback: (Throwable?) -> Unit) {
        service.resetPassword(email) { throwable ->
            callback(throwable)
        }
    }

    override fun loadParents(callback: (AccountLinks?, Throwable?) -> Unit) {
        service.fetchAccountLinks { accountLinks, throwable ->
            if (throwable != null || accountLinks == null) {
                callback(null, throwable)
            } else {
                callback(accountLinks, null)
            }
        }
    }

}
