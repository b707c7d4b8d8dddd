/*
 * Delivers student profiles, or a failure, to a single callback.
 */
package com.fenleren.android.curriculum

import com.fenleren.android.curriculum.model.StudentProfile

interface CurriculumSource {
    fun loadCurriculums(callback: ((curriculums: List<StudentProfile>?, throwable: Throwable?) -> Unit))
}
