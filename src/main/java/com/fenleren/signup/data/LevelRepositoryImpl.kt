/*
 * Adapts SchoolApi to LevelRepository by passing each call straight through. Only loadLevels
 * changes anything, by normalising its callback result.
 */
package com.fenleren.signup.data

import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.model.Curriculums
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear
import io.reactivex.Single

class LevelRepositoryImpl(private val service: SchoolApi): LevelRepository {
    /**
     * The callback gets the units with a null error only when units arrived without an error.
     * Otherwise it gets null units and the returned error, which is also null if both values were
     * null.
     */
    override fun loadLevels(callback: (List<SchoolYear>?, Throwable?) -> Unit) {
        service.fetchUnits { units, error ->
            if (error == null && units != null) {
                callback(units, null)
            } else {
                callback(null, error)
            }
        }
    }

    override fun fetchLevels(): Single<List<Level>> {
        return this.service.getSkills()
    }

    override fun fetchLevel(levelId: Int):  Single<Curriculums>{
        return this.service.fetchPlan(levelId)
    }
}
