/*
 * Exposes the school years per level as a Single, read through a repository built once, when the
 * object is first used.
 */
package com.fenleren.studentprofile

import com.android.a.a.ServiceLocator
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.model2.SchoolYearLevel
import io.reactivex.Single

object SchoolYearStore {
    private val repository = StudentProfileRepository(ServiceLocator.get(SchoolApi::class.java))

    /**
     * Each read of this property builds a new Single and unwraps schoolYearPerLevel from the
     * response.
     */
    val schoolYearsPerLevel: Single<List<SchoolYearLevel>>
        get() = repository.getSchoolYearsPerLevel().map { it.schoolYearPerLevel }
}
