/*
 * Casts the emitted item to ClassWrapper, throwing ClassCastException for any other type, and
 * passes it to the callback with a null error.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.classes.FenlerenClassWrapper as ClassWrapper
import io.reactivex.functions.Consumer

internal class ItemSuccessConsumer<T>(
    private val callback: (ClassWrapper?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t as ClassWrapper)
    }

    fun onSuccess(classWrapper: ClassWrapper) {
        callback(classWrapper, null)
    }
}
