/*
 * Asynchronous data access; each result arrives through a callback, with a throwable on failure.
 */
package com.fenleren.requestparent.repository

import com.fenleren.android.account2.AccountLinks

interface RequestParentRepository {

    fun requestLink(email: String, callback: (Throwable?) -> Unit)

    fun loadParents(callback: (AccountLinks?, Throwable?) -> Unit)

}
