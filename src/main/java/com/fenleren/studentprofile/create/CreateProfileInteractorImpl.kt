/*
 * Fetches school years, levels and sections from StudentProfileApi with RxJava, runs the requests
 * on the io scheduler and reports each result or failure to a CreateProfileListener. School years
 * and levels each combine two requests with Single.zip, so their callback fires only when both
 * requests succeed, and a failure in either one sends onError instead. Sections are picked out of
 * a per-school-year response by level id. The save call forwards completion or failure in the same
 * way.
 */
package com.fenleren.studentprofile.create

import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.android.curriculum.model2.SchoolYearLevel
import com.fenleren.android.curriculum.model2.SchoolYearLevels
import com.fenleren.studentprofile.StudentProfileApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

internal class CreateProfileInteractorImpl(
        private val presenter: CreateProfileListener,
        private val repository: StudentProfileApi)
    : CreateProfileInteractor {

    /**
     * Unwraps the response to its schoolYearPerLevel list.
     */
    private object SchoolYearPerLevelMapper : Function<SchoolYearLevels, List<SchoolYearLevel>> {
        override fun apply(levels: SchoolYearLevels): List<SchoolYearLevel> {
            return levels.schoolYearPerLevel
        }
    }

    override fun loadSchoolYears(count: Int) {
        val profiles = repository.getProfiles()
        val levels = repository.getLevels()

        Single
                .zip(profiles, levels, BiFunction<List<StudentProfile>, List<SchoolYear>, Unit> { profiles, schoolyears ->

                    val excludedLevels = schoolyears
                            .filterNotTo(ArrayList<SchoolYear>()) { level -> profiles.any { profile ->
                                profile.schoolYear?.id == level.id
                            } }
                            .sortedBy { it.begin } //from first to last
                            .reversed() //from last to first
                            .take(count)

                    presenter.onSchoolYearsLoaded(excludedLevels)

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { presenter.onError() }
                .subscribe()
    }

    override fun loadSections(sid: Int, lid: Int) {
        repository
                .getProfilesByLevel(sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // Runs on the main thread because it comes after observeOn. If no entry has
                    // the level id, first throws and the error reaches the onError callback; a
                    // null sections list becomes an empty one.
                    presenter.onSectionsLoaded(it.first { section -> section.levelId == lid}.sections.orEmpty()) }
                .doOnError { presenter.onError() }
                .subscribe()
    }

    override fun createProfile(body: CreateProfileBody) {
        repository.createProfile(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { presenter.onSaveSucceeded() }
                .doOnError { presenter.onError() }
                .subscribe()
    }

    override fun loadLevels(id: Int) {
        val levels = repository.getLevelYears()
        val schoolYearPerLevel = repository.getSchoolYearsPerLevel().map(SchoolYearPerLevelMapper)

        Single.zip<List<Level>, List<SchoolYearLevel>, Unit>(
                levels,
                schoolYearPerLevel,
                BiFunction<List<Level>, List<SchoolYearLevel>, Unit> { allLevels, schoolyearLevels ->

                    val displayedLevels = mutableListOf<Level>()
                    // An entry qualifies when its availableSchoolYearIds contains the chosen year;
                    // a null list excludes the entry.
                    val specificLevels = schoolyearLevels.filter { spl -> spl.availableSchoolYearIds?.contains(id) ?: false }

                    // For each qualifying entry, every level with a matching id is added, so two
                    // entries for the same level add that level twice.
                    specificLevels.forEach { spl ->
                        allLevels.forEach { l ->
                            if (l.id == spl.levelId) {
                                displayedLevels.add(l)
                            }
                        }
                    }

                    // The levels are sorted by curriculumOrder before they are reported.
                    presenter.onLevelsLoaded(displayedLevels.sortedBy { it.curriculumOrder })

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { presenter.onError() }
                .subscribe()
    }
}
