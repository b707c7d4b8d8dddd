/*
 * Fetches a Level by id and passes a nullable level and a nullable error to the callback.
 */
package com.fenleren.android.curriculum2

import com.fenleren.android.curriculum.model2.Level

interface LevelLoader {
    fun fetchLevel(id: Int, callback: (Level?, Throwable?) -> Unit)
}
