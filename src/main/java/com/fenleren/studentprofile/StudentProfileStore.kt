/*
 * Combines two SchoolApi calls into a list of profiles with their configs attached, and derives
 * the main profile from that merged list. Saving a minimum profile is passed straight to the api.
 */
package com.fenleren.studentprofile

import com.android.a.a.ServiceLocator
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.curriculum.model.StudentProfileConfig
import com.fenleren.android.profile.MinimumStudentProfile
import com.fenleren.android.classes.SchoolApi
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

/**
 * Reads the student profiles together with their configs and saves minimum profiles.
 */
internal object StudentProfileStore {

    /**
     * The SchoolApi, looked up once through ServiceLocator when the object is first used.
     */
    val repository = ServiceLocator.get(SchoolApi::class.java)

    fun readProfiles(): Single<List<StudentProfile>> {
        // zip emits only after both calls succeed, and an error from either one fails the whole
        // Single.
        return Single.zip(repository.getSubjects(),
                repository.getNotices(),
                BiFunction<List<StudentProfile>, List<StudentProfileConfig>, List<StudentProfile>> { profiles, configs ->
                    profiles.forEach { profile ->
                        profile.config = configs.find {
                            it.studentProfileId == profile.id
                        }
                    }
                    return@BiFunction profiles
                })
    }
    fun readMainProfile(): Single<StudentProfile> {
        return readProfiles().map {
            // first throws NoSuchElementException when no profile is main, and the returned Single
            // then fails with that error. If several profiles are main, the first in list order
            // wins.
            it.first { it.isMainProfile }
        }
    }

    fun saveMinimumProfile(minimumStudentProfile: MinimumStudentProfile): Completable {
        return repository.requestCoupon(minimumStudentProfile)
    }
}
