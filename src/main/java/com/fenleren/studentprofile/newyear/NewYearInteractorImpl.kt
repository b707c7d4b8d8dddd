/*
 * Fetches school-year, level and profile data from StudentProfileApi on the IO scheduler and hands
 * the results to NewYearPresenter on the Android main thread. Each public method builds one Rx
 * chain, subscribes once and keeps no handle to it. Any failure in a chain calls
 * presenter.onError. The only state shared between calls is maxCount, so setProgress affects only
 * selectSchoolYearId calls made after it.
 */
package com.fenleren.studentprofile.newyear

import com.fenleren.android.curriculum.model.CurriculumByLevel
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.profile.ProfileNewYear
import com.fenleren.studentprofile.StudentProfileApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers

class NewYearInteractorImpl(private val presenter: NewYearPresenter, private val repository: StudentProfileApi) : NewYearCallback {

    /**
     * Upper bound on how many levels showLevels receives; defaults to 2 until setProgress
     * changes it.
     */
    private var maxCount: Int = 2

    override fun selectSchoolYearId(schoolYearId: Int) {
        // zip waits for all three requests to succeed, so an error in any one of them skips
        // showLevels and goes to onError.
        Single.zip(
                repository.getLevelYears(),
                repository.getMainProfile(),
                repository.getProfilesByLevel(schoolYearId),
                Function3 <List<Level>, StudentProfile, List<CurriculumByLevel>, Unit>
                { levels, mainProfile, listCBL ->
                    val currentProfileLevel = levels.first { it.id == mainProfile.levelId }
                    // levels from the current one onward that have a curriculum, capped at maxCount
                    val possibleLevels = levels.filter { it.compareByCurriculumOrder(currentProfileLevel) >= 0 }
                            .filter { level -> listCBL.any { it.levelId == level.id } }
                            .sorted()
                            .take(maxCount)
                    // With maxCount 2 and three qualifying levels, only the first two in Level's
                    // natural order arrive here. If no level matches the main profile's levelId,
                    // first throws, and that error ends the zip in onError.
                    presenter.showLevels(possibleLevels)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { presenter.onError() }
                .subscribe()
    }

    /**
     * Only affects later selectSchoolYearId calls; a count of zero or less makes take yield an empty list.
     */
    override fun setProgress(count: Int) {
        maxCount = count
    }

    override fun loadSchoolYears() {
        repository.getLevels()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    // Sorting ascends by begin, so last picks the latest one. sortedWith is
                    // stable, so on equal begin values the later list element wins. An empty list
                    // makes last throw, which reaches doOnError.
                    val latestSchoolYear = it.sortedWith(SchoolYearComparator()).last()
                    presenter.showSchoolYear(latestSchoolYear)
                }
                .doOnError { presenter.onError() }
                .subscribe()
    }

    override fun showProfile(profileNewYear: ProfileNewYear) {
        // Completion of the save calls onSuccess and a failure calls onError.
        repository.saveProfile(profileNewYear)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { presenter.onSuccess() }
                .doOnError { presenter.onError() }
                .subscribe()
    }
}
