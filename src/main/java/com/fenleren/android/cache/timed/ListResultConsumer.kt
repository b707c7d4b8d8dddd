/*
 * Forwards each emitted DocumentDetails list to the callback as a success, with the list first and
 * a null Throwable second.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.document.DocumentDetails
import io.reactivex.functions.Consumer

internal class ListResultConsumer(val callback: (List<DocumentDetails>?, Throwable?) -> Unit) : Consumer<List<DocumentDetails>> {
    override fun accept(t: List<DocumentDetails>) {
        handleResults(t)
    }

    private fun handleResults(list: List<DocumentDetails>?) {
        callback(list, null)
    }
}
