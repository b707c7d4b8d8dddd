/*
 * Wraps the school, level and curriculum services behind callback-based repository calls and
 * converts their models into contract entities. School search maps the service's schools,
 * replacing null text fields with empty strings. Loading classes chains two calls: curriculums
 * first, to find the main profile's level, then that level's label, which seeds a fixed list of
 * class names. Joining a class passes the service result straight through. Every outcome reaches
 * the caller only through the given callback.
 */
package com.fenleren.android.myschool.joinschoolquest.c

import com.fenleren.android.classes.ClassData
import com.fenleren.android.classes.FenlerenClassWrapper
import com.fenleren.android.classes.School
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.CurriculumSource
import com.fenleren.android.curriculum2.LevelLoader
import com.fenleren.android.myschool.joinschoolquest.contract.ClassInformation
import com.fenleren.android.myschool.joinschoolquest.contract.JoinSchoolQuestRepository
import com.fenleren.android.myschool.joinschoolquest.contract.SchoolEntity

class JoinSchoolRepository(
    private val fenlerenClassService: SchoolApi,
    private val levelService: LevelLoader,
    private val profilesService: CurriculumSource
): JoinSchoolQuestRepository {

    override fun searchSchools(
        searchText: String,
        callback: (schools: List<SchoolEntity>?, error: Throwable?) -> Unit
    ) {
        // A null school list without an error still yields callback(null, null), so callers must
        // check the list as well as the error.
        fenlerenClassService.searchSchools(searchText) { school, error ->
            if (error != null || school == null) {
                callback(null, error)
            } else {
                callback(toSchoolList(school), null)
            }
        }
    }

    override fun loadClasses(callback: (levelId: Int?, classes: List<ClassInformation>?, error: Throwable?) -> Unit) {
        profilesService.loadCurriculums { profiles, error ->
            if (error != null || profiles == null || profiles.isEmpty()) {
                callback(null, null, error)
                return@loadCurriculums
            }
            // find picks the first profile flagged as main. Without one, the callback gets all
            // nulls and no level is fetched.
            val levelId = profiles.find { it.isMainProfile }?.levelId
            if (levelId == null) {
                callback(null, null, null)
                return@loadCurriculums
            }
            // The level call's error is dropped, so a failed fetch reaches the caller as a valid
            // levelId with null classes and a null error.
            loadClassesForLevel(levelId) { classes, _ ->
                callback(levelId, classes, null)
            }
        }
    }

    override fun joinClass(
        classData: ClassData,
        callback: (fenlerenClass: FenlerenClassWrapper?, error: Throwable?) -> Unit
    ) {
        // A null result with no error is still delivered as a success value of null.
        fenlerenClassService.fetchCourseResults(classData) { result, error ->
            if (error != null) {
                callback(null, error)
                return@fetchCourseResults
            }
            callback(result, null)
        }
    }

    private fun loadClassesForLevel(levelId: Int, callback: (classes: List<ClassInformation>?, error: Throwable?) -> Unit) {
        levelService.fetchLevel(levelId) { level, error ->
            if (error != null || level == null) {
                callback(null, error)
                return@fetchLevel
            }
            // The level's shortLabel prefixes every generated class name.
            callback(buildClassList(levelId, level.shortLabel), null)
        }
    }

    /**
     * Builds 51 entries: 25 numbered and 26 lettered. For label "CM1" and level 4 the list runs
     * ClassInformation(4, "1", "CM1 1") through (4, "25", "CM1 25"), then (4, "A", "CM1 A")
     * through (4, "Z", "CM1 Z").
     */
    private fun buildClassList(levelId: Int, label: String): List<ClassInformation> {
        val classesList = mutableListOf<ClassInformation>()
        for (i in 1..25) classesList.add(ClassInformation(levelId, i.toString(), "$label $i"))
        for (i in 'A' .. 'Z') classesList.add(ClassInformation(levelId, i.toString(), "$label $i"))
        return classesList
    }

    private fun toSchoolList(schools: List<School>): List<SchoolEntity> {
        return schools.map { toSchool(it) }
    }

    /**
     * The field order must match the SchoolEntity constructor. Null strings become "" so the
     * display mapping never concatenates nulls. The id is copied unchanged.
     */
    private fun toSchool(school: School): SchoolEntity {
        return SchoolEntity(
            school.demonimation ?: "",
            school.patronym ?: "",
            school.address ?: "",
            school.codePostal ?: "",
            school.lieuDit ?: "",
            school.locality?:"",
            school.id
        )
    }

    companion object
}
