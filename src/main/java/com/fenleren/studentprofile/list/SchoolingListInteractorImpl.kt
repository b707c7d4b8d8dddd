/*
 * Loads levels, level years and all profiles together and pairs each profile with its matching
 * entries. The resulting SchoolingModel list goes to the presenter, and any failure goes to
 * onLoadError instead.
 */
package com.fenleren.studentprofile.list

import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.studentprofile.StudentProfileApi

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchoolingListInteractorImpl(
    private val presenter: SchoolingListPresenter,
    private val repository: StudentProfileApi
) : SchoolingListInteractor {

    override fun loadProfiles() {
        val schoolings =
            Single.zip(
                repository.getLevels(),
                repository.getLevelYears(),
                repository.getProfiles(),
                { schoolYears: List<SchoolYear>,
                    levels: List<Level>,
                    profiles: List<StudentProfile> ->

                val models = mutableListOf<SchoolingModel>()

                 // Models keep the order of the profiles. An empty profile list yields an empty
                 // model list, which the list screen shows as its empty state.
                 profiles.forEach { studentProfile ->
                     val schoolYear = schoolYears.first {
                         it.id == studentProfile.schoolYear?.id
                     }

                     val level = levels.first {
                         it.id == studentProfile.levelId
                     }

                     models.add(
                         SchoolingModel(schoolYear, level, studentProfile)
                     )
                }
                presenter.onProfilesLoaded(models)
            })

        schoolings.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                presenter.onLoadError()
            }.subscribe()

    }
}
