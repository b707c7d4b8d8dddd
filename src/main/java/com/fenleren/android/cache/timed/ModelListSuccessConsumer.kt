/*
 * Casts the emitted item to List<ViewedDocument> and reports it with a null error; element types
 * go unchecked at runtime until the elements are read.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.document.ViewedDocument
import io.reactivex.functions.Consumer

internal class ModelListSuccessConsumer<T>(
    private val callback: (List<ViewedDocument>?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t as List<ViewedDocument>)
    }

    fun onSuccess(list: List<ViewedDocument>) {
        callback(list, null)
    }
}
