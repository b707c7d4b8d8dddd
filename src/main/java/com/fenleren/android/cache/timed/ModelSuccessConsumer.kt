/*
 * Casts the emitted item to UnlockedDocumentList, throwing ClassCastException for any other type,
 * and passes it to the callback with a null error.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.document.UnlockedDocumentList
import io.reactivex.functions.Consumer

internal class ModelSuccessConsumer<T>(
    private val callback: (UnlockedDocumentList?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t as UnlockedDocumentList)
    }

    fun onSuccess(documents: UnlockedDocumentList) {
        callback(documents, null)
    }
}
