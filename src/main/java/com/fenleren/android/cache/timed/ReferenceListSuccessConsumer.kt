/*
 * Casts the emitted item to List<Category> and reports it with a null error; element types go
 * unchecked at runtime until read.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.category.model.Category
import io.reactivex.functions.Consumer

internal class ReferenceListSuccessConsumer<T>(
    private val callback: (List<Category>?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t as List<Category>)
    }

    fun onSuccess(list: List<Category>) {
        callback(list, null)
    }
}
