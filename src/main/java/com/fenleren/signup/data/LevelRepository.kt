/*
 * Contract for loading level data: two Rx calls plus one callback-style loader of school years,
 * implemented by LevelRepositoryImpl over SchoolApi.
 */
package com.fenleren.signup.data

import com.fenleren.android.curriculum.model.Curriculums
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear
import io.reactivex.Single

interface LevelRepository {

    fun fetchLevels(): Single<List<Level>>

    fun fetchLevel(levelId: Int): Single<Curriculums>

    fun loadLevels(callback: (List<SchoolYear>?, Throwable?) -> Unit)
}
