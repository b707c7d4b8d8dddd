/*
 * Declares the student profile backend calls in RxJava form. Writes return a Completable that only
 * signals completion or an error, while reads return a Single carrying one value. Profile ids are
 * Long for delete and update but Int for getProfile, so callers may need to convert between them.
 */
package com.fenleren.studentprofile

import com.fenleren.android.curriculum.model.CurriculumByLevel
import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.profile.ProfileNewYear
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.android.curriculum.model2.SchoolYearLevels
import com.fenleren.studentprofile.create.CreateProfileBody
import io.reactivex.Completable
import io.reactivex.Single

interface StudentProfileApi {

    fun deleteProfile(id: Long): Completable

    fun updateProfile(id: Long, body: CreateProfileBody): Completable

    fun saveProfile(profileNewYear: ProfileNewYear): Completable

    fun createProfile(body: CreateProfileBody): Completable

    fun getLevels(): Single<List<SchoolYear>>

    fun getProfilesByLevel(id: Int): Single<List<CurriculumByLevel>>
    /**
     * Takes the level id first and the year id second.
     */
    fun getSectionsForLevelYear(levelId: Int, yearId: Int): Single<List<Section>>

    fun getLevelYears(): Single<List<Level>>

    fun getProfile(id: Int): Single<StudentProfile>

    fun getSchoolYearsPerLevel(): Single<SchoolYearLevels>

    fun getProfiles(): Single<List<StudentProfile>>

    fun getMainProfile(): Single<StudentProfile>

}
