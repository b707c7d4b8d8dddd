/*
 * Picks the level whose id equals levelId from a fetched list and passes it to the callback.
 */
package com.fenleren.android.remote.lookup

import com.fenleren.android.curriculum.model2.Level
import io.reactivex.functions.Consumer

internal class MatchingItemConsumer(
    private val callback: (Level?, Throwable?) -> Unit,
    private val levelId: Int
) : Consumer<List<Level>> {

    override fun accept(items: List<Level>) {
        onSuccess(items)
    }

    private fun onSuccess(items: List<Level>) {
        // With no match, matching is null and the callback gets null for both arguments (ids 1, 2,
        // 3 and levelId 5 give null, null); with duplicate ids the first wins.
        val matching = items.firstOrNull { it.id == levelId }
            callback(matching, null)
    }

}
