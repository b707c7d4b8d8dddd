/*
 * Wraps SchoolApi calls into RxJava Singles and Completables for reading and changing student
 * profiles. Reads either narrow one fetched list with map or combine several requests with
 * Single.zip, which emits only when every source succeeds and otherwise fails with the first
 * error. Many lookups use first or last, so a missing match becomes a NoSuchElementException
 * delivered as onError rather than a null. getProfiles attaches configs to profiles, and
 * getProfile and getProfileForYearId build on its result. Writes pass the request body straight to
 * a SchoolApi call.
 */
package com.fenleren.studentprofile

import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.network.course.LevelHasCourse
import com.fenleren.android.network.course.Teaching
import com.fenleren.android.curriculum.model.CurriculumByLevel
import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.curriculum.model.StudentProfileConfig
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.LevelYear
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.android.curriculum.model2.SchoolYearLevels
import com.fenleren.android.profile.ProfileNewYear
import com.fenleren.android.profile.VariantsForLhc
import com.fenleren.studentprofile.create.CreateProfileBody
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

class StudentProfileRepository(private val service: SchoolApi) : StudentProfileApi {

    /**
     * A profile whose schoolYear is null is compared as year 0, so asking for schoolYearId 0
     * returns the first such profile.
     */
    override fun getProfile(schoolYearId: Int): Single<StudentProfile> {
        // Throws NoSuchElementException inside the map when no profile has this year, delivered as
        // onError. The profile comes with its config, which decides whether its choices are preselected.
        return getProfiles()
            .map { profiles ->
                profiles.first {
                    (it.schoolYear?.id ?: 0) == schoolYearId
                }
            }
    }

    override fun getLevels(): Single<List<SchoolYear>> {
        return service.getUnits()
    }

    override fun getProfilesByLevel(schoolYearId: Int): Single<List<CurriculumByLevel>> {
        return service.fetchPlan(schoolYearId).map { it.curriculums.orEmpty() }
    }

    /**
     * Takes the first curriculum whose levelId matches and fails with NoSuchElementException if
     * there is none; a matching curriculum with null sections yields an empty list.
     */
    override fun getSectionsForLevelYear(schoolYearId: Int, levelId: Int): Single<List<Section>> {
        return service.fetchPlan(schoolYearId)
            .map { it.curriculums.orEmpty() }
            .map { curriculums ->
                curriculums.first { it.levelId == levelId }.sections.orEmpty()
            }
    }

    override fun getLevelYears(): Single<List<Level>> {
        return service.getSkills()
    }

    override fun getSchoolYearsPerLevel(): Single<SchoolYearLevels> {
        return service.getStatistics()
    }

    /**
     * Get list of student's profiles
     */
    fun getStudentProfiles() : Single<List<StudentProfile>> {
        return service.getSubjects()
    }

    fun getStudentProfileConfigs() : Single<List<StudentProfileConfig>> {
        return service.getNotices()
    }

    /**
     * Reads getSubjects directly rather than getProfiles, so no config is attached here; fails if
     * no profile has isMainProfile set.
     */
    override fun getMainProfile() : Single<StudentProfile> {
        return service.getSubjects().map { profiles ->
            profiles.first { it.isMainProfile }
        }
    }

    fun getProfileForYearId(levelId: Int) : Single<StudentProfile> {
        return Single.zip(StudentProfileStore.repository.getUnits(), getProfiles(),
                BiFunction<List<SchoolYear>, List<StudentProfile>, StudentProfile> { schoolYears, studentProfiles ->
            // only select the years where user has filed a profile
            val schoolYearIdsList = studentProfiles.map { profile -> profile.schoolYear?.id }
            // Sorts descending by SchoolYear's own ordering, so the list below starts with the
            // profile of the highest-ordered year that has one.
            val schoolYearsAvailable = schoolYears
                    .filter { schoolYear ->
                        schoolYearIdsList.contains(schoolYear.id)
                    }
                    .sortedDescending()
            // One profile per year: if several profiles share a year, only the first in the list
            // is kept, and the result fails if no kept profile has the given levelId.
            val chronologicalStudentProfiles = schoolYearsAvailable
                    .map { schoolYear -> studentProfiles.first { profile -> profile.schoolYear?.id == schoolYear.id } }

            // pick profile matching
            return@BiFunction chronologicalStudentProfiles.first { studentProfile ->
                studentProfile.levelId == levelId
            }
        })
    }

    /**
     * Level of the main profile, paired with the latest school year
     */
    fun getLevelWithSchoolYear() : Single<LevelYear> {
        val levelsSingle = getLevelYears()
        val mainProfileSingle = getMainProfile()
        val schoolYearsSingle = getLevels()
        // The year chosen is the one with the largest begin, e.g. begins A < B picks B. An empty
        // year list makes last() throw, and a main profile whose levelId matches no Level makes
        // first() throw.
        return Single.zip(levelsSingle, mainProfileSingle, schoolYearsSingle,
                Function3 { levels: List<Level>, mainProfile: StudentProfile, schoolYears: List<SchoolYear> ->
            LevelYear(levels.first { it.id == mainProfile.levelId }, schoolYears.sortedBy { it.begin }.last())
        })
    }

    /**
     * Select year that user didn't put any profile on
     */
    fun getSchoolYearsWithProfiles() : Single<List<SchoolYear>>{
        // Looks up SchoolApi through ServiceLocator instead of using the constructor's service.
        val s = com.android.a.a.ServiceLocator.get(SchoolApi::class.java)
        return Single.zip(s.getUnits(), s.getSubjects(), BiFunction { schoolYearList : List<SchoolYear>,  studentProfileList : List<StudentProfile>->
            val profilesSchoolId = studentProfileList.map { it.schoolYear?.id }
            // The result holds only the years no profile points to; a year referenced by any
            // profile is dropped.
            val f = schoolYearList.filter {
                !profilesSchoolId.contains(it.id)
            }
            f
        })
    }

    /**
     * Sets config on each fetched profile in place; find takes the first config with that
     * studentProfileId, and a profile with none gets null.
     */
    override fun getProfiles(): Single<List<StudentProfile>> =
        Single.zip(getStudentProfiles(), getStudentProfileConfigs(), BiFunction { profiles: List<StudentProfile>, configs: List<StudentProfileConfig> ->
            profiles.forEach {
                it.config = configs.find { cc -> cc.studentProfileId == it.id }
            }
            profiles
        })

    /**
     * Variants of the first matching LevelHasCourse, by teaching display order
     */
    fun getVariantsForFirstTeaching(schoolYearId: Int, levelId: Int, courseId: Int) : Single<VariantsForLhc> {
        // Only the chosen LevelHasCourse id is sent on; an error during selection means getInvoice
        // is never called.
        return selectFirstByTeachingOrder(schoolYearId, levelId, courseId).flatMap { levelHasCourse ->
            service.getInvoice(levelHasCourse.id)
        }
    }

    /**
     * Each LevelHasCourse is paired with its Teaching (the lambda's teaching parameter is a
     * LevelHasCourse), the lowest displayOrder wins, and the first LevelHasCourse pointing to that
     * teaching is returned. E.g. teachings with order 3 and 1 give the LevelHasCourse of order 1.
     * No matches, or a teachingId absent from the schedule, fail with NoSuchElementException.
     */
    private fun selectFirstByTeachingOrder(schoolYearId: Int, levelId: Int, courseId: Int) : Single<LevelHasCourse> {
        return Single.zip(service.getSchedule(),
                findLevelHasCourses(schoolYearId, levelId, courseId),
                BiFunction<List<Teaching>, List<LevelHasCourse>, LevelHasCourse> { teachings, levelHasCourses ->
            val correspondingTeachings = levelHasCourses.map { teaching ->
                teachings.first { teaching.teachingId == it.id }
            }
            // sortedBy is stable, so on equal displayOrder the earlier LevelHasCourse's teaching
            // is taken.
            val firstTeaching = correspondingTeachings.sortedBy { it.displayOrder }.first()
            return@BiFunction levelHasCourses.first { it.teachingId ==  firstTeaching.id}
        })
    }

    /**
     * Filtering happens on the client: all events are fetched and kept only when all three ids
     * match.
     */
    private fun findLevelHasCourses(schoolYearId: Int, levelId: Int, courseId: Int) : Single<List<LevelHasCourse>> {
        return service.getEvents().map { levelHasCourseList ->
            levelHasCourseList.filter {
                it.levelId == levelId && it.schoolYearId == schoolYearId && it.courseId == courseId
            }
        }
    }

    override fun deleteProfile(profileId: Long): Completable {
        return service.deleteAccount(profileId)
    }

    override fun updateProfile(profileId: Long,
                               newStudentProfile: CreateProfileBody
    ): Completable {
        return service.updateAccount(profileId, newStudentProfile.body)
    }

    override fun createProfile(newStudentProfile: CreateProfileBody): Completable {
        return service.submitRegistration(newStudentProfile.body)
    }

    override fun saveProfile(profileNewYear: ProfileNewYear): Completable {
        return service.submitOrder(profileNewYear)
    }

    /**
     * Sends the same body as updateProfile but through updateStudentProfile.
     */
    fun saveStudentProfile(profileId: Long, newStudentProfile: CreateProfileBody): Completable {
        return service.updateStudentProfile(profileId, newStudentProfile.body)
    }
}
