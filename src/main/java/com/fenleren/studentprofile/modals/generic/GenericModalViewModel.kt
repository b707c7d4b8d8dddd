/*
 * Backs a section-choice modal whose sections are handed in by the caller through updateSections,
 * which stores the list and publishes it keyed by id. validate then chains three calls: it fetches
 * the current level and school year, looks up the profile for that level, and fills a
 * CreateProfileBody from the choices before saving it. The result comes back on the main thread as
 * either an error or a saved message plus validationResult set to true.
 */
package com.fenleren.studentprofile.modals.generic

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.android.a.a.ServiceLocator
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.curriculum.model2.LevelYear
import com.fenleren.studentprofile.R
import com.fenleren.studentprofile.StudentProfileRepository
import com.fenleren.studentprofile.create.CreateProfileBody
import com.fenleren.studentprofile.selection.SectionChoiceViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class GenericModalViewModel(application: Application) : SectionChoiceViewModel(application) {

    /**
     * Set to true only after a successful save, and SelectProfileVariantActivity observes it to
     * close.
     */
    val validationResult: MutableLiveData<Boolean> = MutableLiveData()
    fun updateSections(allPossibleSections: List<Section>) {
        sections = allPossibleSections
        sectionsById.setValue(buildSectionMap(allPossibleSections))
    }

    /**
     * Does nothing, because the sections here arrive through updateSections.
     */
    override fun onSectionsLoaded(childSections: List<Section>) {}

    fun validate(view: View) {
        // Set by the first flatMap so the second one can read the year name and level id; the !!
        // below relies on that order.
        var levelYear: LevelYear? = null
        val repository: StudentProfileRepository = StudentProfileRepository(ServiceLocator.get(SchoolApi::class.java))
        disposables.add(repository.getLevelWithSchoolYear()
                .flatMap {
                    // Keep the level year for building the profile body below
                    levelYear = it
                    repository.getProfileForYearId(it.level.id)
                }
                .flatMapCompletable { profile: StudentProfile ->
                    val cprofile = CreateProfileBody(levelYear!!.year.name, levelYear!!.level.id)
                    fillProfile(cprofile)
                    repository.saveStudentProfile(profile.id, cprofile)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { error.setValue(it) },
                        onComplete = {
                            messageResId.setValue(R.string.profile_saved)
                            validationResult.setValue(true)
                        }
                ))
    }
}
