/*
 * Forwards each emitted Notification2 list to a two-argument callback as a success, with the list
 * first and a null Throwable second.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.notification.Notification2
import io.reactivex.functions.Consumer

internal class BadgeListConsumer(val callback: (List<Notification2>?, Throwable?) -> Unit) : Consumer<List<Notification2>> {
    override fun accept(t: List<Notification2>) {
        handleResults(t)
    }

    private fun handleResults(list: List<Notification2>?) {
        callback(list, null)
    }
}
