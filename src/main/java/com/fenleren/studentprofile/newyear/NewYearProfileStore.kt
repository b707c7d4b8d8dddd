/*
 * Decides at launch whether to open NewYearActivity. It zips the latest school year, picked by its
 * begin value, with the main profile. It starts the activity as a new task only when launchIf is
 * set, that year is current, and its id differs from the profile's year. The work runs on the io
 * scheduler and the result is handled on the main thread.
 */
package com.fenleren.studentprofile.newyear

import android.content.Context
import android.content.Intent
import com.android.a.a.ServiceLocator
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.studentprofile.StudentProfileRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

object NewYearProfileStore {
    /**
     * Built once, on first use of the object, with the SchoolApi from ServiceLocator.
     */
    private val profileRepository: StudentProfileRepository = StudentProfileRepository(ServiceLocator.get(SchoolApi::class.java))

    fun launchIfNewYear(context: Context, launchIf: Boolean) {
        Single.zip(
                profileRepository.getLevels().map { it.sortedBy { schoolYear -> schoolYear.begin }.last() },
                profileRepository.getMainProfile(),
                BiFunction<SchoolYear, StudentProfile, Unit> { latestSchoolYear, mainProfile ->
                    // Open the new year screen when the latest current school year is not the profile's one
                    if (launchIf && latestSchoolYear.id != mainProfile.schoolYear?.id && latestSchoolYear.isCurrent()) {
                        val intent = Intent(context, NewYearActivity::class.java)
                        // Needed because the given context may not be an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }
}
