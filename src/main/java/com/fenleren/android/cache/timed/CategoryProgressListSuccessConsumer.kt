/*
 * Casts the emitted item to List<CategoryProgresses> and reports it with a null error; element
 * types are not checked at runtime, so a mismatch surfaces only when elements are read.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.category.model.CategoryProgresses
import io.reactivex.functions.Consumer

internal class CategoryProgressListSuccessConsumer<T>(
    private val callback: (List<CategoryProgresses>?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t as List<CategoryProgresses>)
    }

    fun onSuccess(list: List<CategoryProgresses>) {
        callback(list, null)
    }
}
