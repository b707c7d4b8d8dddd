/*
 * Handles the edit-profile screen's requests. Each method starts a StudentProfileApi call
 * (loadProfile starts three), subscribes it on the io scheduler and observes it on the Android
 * main thread. The result goes to the EditStudentProfileCallbacks given at construction, and every
 * method sends failures to showError. Delete and update report completion only, with no value.
 */
package com.fenleren.studentprofile.edit

import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.studentprofile.StudentProfileApi
import com.fenleren.studentprofile.create.CreateProfileBody

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditStudentProfilePresenter(
    private val studentProfileCallbacks: EditStudentProfileCallbacks,
    private val studentProfileApi: StudentProfileApi
) : EditProfileInteractor {

    override fun selectLevel(levelId: Int, levelYearId: Int) {
        // Fetches the sections for the chosen level and level year. showSections receives them
        // after the main-thread switch, and any error reaches showError instead.
        studentProfileApi.getSectionsForLevelYear(levelId, levelYearId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { sections ->
                studentProfileCallbacks.showSections(sections!!)
            }
            .doOnError {
                studentProfileCallbacks.showError()
            }.subscribe()
    }

    override fun loadProfile(id: Int) {

        val levels =
            studentProfileApi.getLevels()
        val levelYears =
            studentProfileApi.getLevelYears()
        val studentProfile =
            studentProfileApi.getProfile(id)

        // Single.zip waits for all three requests and then calls showStudentProfile once. If any
        // one request fails, the combiner never runs and only the doOnError below fires.
        val profileData =
            Single.zip(
                levelYears,
                levels,
                studentProfile,
                { allLevels: List<Level>,
                    allSchoolYears: List<SchoolYear>,
                    studentProfile: StudentProfile ->
                    studentProfileCallbacks.showStudentProfile(
                        allSchoolYears,
                        allLevels,
                        studentProfile
                    )
                })

        profileData.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                studentProfileCallbacks.showError()
            }.subscribe()

    }

    override fun removeProfile(id: Long) {
        // Success is signalled by completion alone, so the view learns only that the delete
        // finished, not what it returned.
        studentProfileApi.deleteProfile(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                studentProfileCallbacks.onDeleteSuccess()
            }
            .doOnError {
                studentProfileCallbacks.showError()
            }.subscribe()
    }

    override fun updateProfile(id: Long, newStudentProfile: CreateProfileBody) {
        // This has the same shape as removeProfile: completion alone triggers onUpdateSuccess.
        studentProfileApi.updateProfile(id, newStudentProfile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                studentProfileCallbacks.onUpdateSuccess()
            }
            .doOnError {
                studentProfileCallbacks.showError()
            }.subscribe()
    }

}
