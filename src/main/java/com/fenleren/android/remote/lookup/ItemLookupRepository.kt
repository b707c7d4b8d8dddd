/*
 * Finds one level by id by fetching the full level list from the API and letting
 * MatchingItemConsumer pick the entry; errors go to LookupErrorConsumer.
 */
package com.fenleren.android.remote.lookup

import com.fenleren.android.network.ApiClient
import com.fenleren.android.curriculum2.LevelLoader
import com.fenleren.android.curriculum.model2.Level
import io.reactivex.android.schedulers.AndroidSchedulers

class ItemLookupRepository : LevelLoader {

    override fun fetchLevel(
        id: Int,
        callback: (Level?, Throwable?) -> Unit
    ) {
        // The callback runs on the Android main thread, and getLevels takes no token, unlike the
        // calls in the other repositories.
        ApiClient.createApi()
            .getLevels()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(MatchingItemConsumer(callback, id))
            .doOnError(LookupErrorConsumer(callback))
            .subscribe()
    }

}
