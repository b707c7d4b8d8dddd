/*
 * The copy is built and added under the store's lock so that concurrent handlers see a whole
 * record. The app's cached user is then cleared, the copy logs in over the real API client, and
 * the returned token is stored as the app's session.
 */
package com.fenleren.android

import backend.Account
import backend.Backend
import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.model.login.EmailPassword
import com.fenleren.android.network.ApiClient
import com.fenleren.android.user.CurrentUserRepository

/**
 * Signs the app in as a fresh copy of a seed account (its data and password, a new id and e-mail), so that what a
 * test changes stays its own. Answers still on their way from earlier tests may sign the app out (a replaced
 * session): they are let land first.
 */
fun signInCopyOf(backend: Backend, accountId: Int): Account {
    Thread.sleep(300)
    waitFor { true }
    val account = synchronized(backend.store) {
        val record = backend.store.account(accountId).record.deepCopy()
        val id = backend.store.accounts.maxOf { it.id } + 1
        record.getAsJsonObject("user").addProperty("id", id)
        record.getAsJsonObject("user").addProperty("email", "copy$id@example.com")
        Account(record).also { backend.store.accounts.add(it) }
    }
    CurrentUserRepository.clearCurrentUser()
    val answer = ApiClient.createApi().login(EmailPassword(account.user.get("email").asString, account.text("password"))).execute()
    // When the login is refused, the body is null and checkNotNull fails with the error body's
    // text as its message.
    TokenStorage.saveToken(checkNotNull(answer.body()) { answer.errorBody()?.string().orEmpty() })
    return account
}
