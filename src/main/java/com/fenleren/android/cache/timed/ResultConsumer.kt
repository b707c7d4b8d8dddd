/*
 * Passes each emitted DocumentDetails value to the callback unchanged, with null in the error
 * position to mark success.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.document.DocumentDetails
import io.reactivex.functions.Consumer

internal class ResultConsumer(val callback: (DocumentDetails?, Throwable?) -> Unit): Consumer<DocumentDetails> {
    override fun accept(t: DocumentDetails) {
        handleResult(t)
    }

    private fun handleResult(details: DocumentDetails?) {
        callback(details, null)
    }
}
