/*
 * Picks the first Level in each emitted list whose id equals levelId and reports it with a null
 * error; when no level matches or the list is empty, the result is null.
 */
package com.fenleren.android.cache.timed

import com.fenleren.android.curriculum.model2.Level
import io.reactivex.functions.Consumer

internal class FirstMatchConsumer(val callback: (Level?, Throwable?) -> Unit, val levelId: Int) : Consumer<List<Level>> {
    override fun accept(t: List<Level>) {
        findMatching(t)
    }

    private fun findMatching(list: List<Level>) {
        callback(list.firstOrNull{ it.id == this.levelId }, null)
    }
}
