/*
 * Casts the emitted item to Token, throwing ClassCastException otherwise, and passes it with a
 * null error.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.token.Token
import io.reactivex.functions.Consumer

internal class TokenSuccessConsumer<T>(
    private val callback: (Token?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t as Token)
    }

    fun onSuccess(token: Token) {
        callback(token, null)
    }
}
