/*
 * Finds the current class in two asynchronous steps. It loads the curricula, takes the class id of
 * the main profile, and then fetches that class by id. One callback reports the outcome: a class,
 * an error, or both null when there is no class.
 */
package com.fenleren.android.myschool.button.data

import com.fenleren.android.classes.FenlerenClassWrapper
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.CurriculumSource
import com.fenleren.android.myschool.button.domain.FenlerenClassRepository

class MySchoolFenlerenClassRepository(
    private val profilesService: CurriculumSource,
    private val fenlerenClassService: SchoolApi
) : FenlerenClassRepository {

    /**
     * With no error, an empty or null list also yields (null, null), which callers read as having
     * no class.
     */
    override fun fetchCurrentClass(callback: (fenlerenClass: FenlerenClassWrapper?,error:Throwable?) -> Unit) {
        profilesService.loadCurriculums { curriculums, error ->
            if (error != null || curriculums == null || curriculums.isEmpty()){ callback(null,error); return@loadCurriculums}
            // The class id comes from the main profile, if any
            val fenlerenClassId = curriculums.firstOrNull{ it.isMainProfile }?.fenlerenClass?.id
            // Reached when no curriculum is the main profile, or when the main profile has no
            // class or class id.
            if(fenlerenClassId == null){ callback(null, null);return@loadCurriculums }
            // The error slot is always null here, since loadClassById only ever calls back with a
            // null error.
            loadClassById(fenlerenClassId.toInt()){ fenlerenClass, _ -> callback(fenlerenClass, null) }
        }
    }

    private fun loadClassById(classId: Int,  callback: (fenlerenClass: FenlerenClassWrapper?, error:Throwable?) -> Unit){
        // The callback is only invoked when the class was loaded without error
        fenlerenClassService.fetchResults(classId) { fenlerenClass, error -> if(error == null) callback(fenlerenClass, null) }
    }
}
