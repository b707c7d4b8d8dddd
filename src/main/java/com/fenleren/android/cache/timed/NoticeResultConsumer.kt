/*
 * Passes each emitted AccountLinks value to the callback unchanged, with null in the error
 * position to signal success.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.account2.AccountLinks
import io.reactivex.functions.Consumer

internal class NoticeResultConsumer(val callback: (AccountLinks?, Throwable?) -> Unit) : Consumer<AccountLinks> {
    override fun accept(t: AccountLinks) {
        handleResult(t)
    }

    private fun handleResult(links: AccountLinks?) {
        callback(links, null)
    }
}
