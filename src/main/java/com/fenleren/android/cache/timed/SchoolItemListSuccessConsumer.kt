/*
 * Casts the emitted item to List<SkillScore> and reports it with a null error; element types go
 * unchecked at runtime until read.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.api.dto.SkillScore
import io.reactivex.functions.Consumer

internal class SchoolItemListSuccessConsumer<T>(
    private val callback: (List<SkillScore>?, Throwable?) -> Unit
) : Consumer<T> {

    override fun accept(t: T) {
        onSuccess(t as List<SkillScore>)
    }

    fun onSuccess(list: List<SkillScore>) {
        callback(list, null)
    }
}
