/*
 * Loads the selectable levels on creation and, when the user picks one, publishes it, saves it,
 * and works out whether it differs from the stored student profiles. levels receives the list
 * sorted by descending displayOrder, selectedLevel receives the pick, and pendingLevelChange
 * receives either a LevelYear or null. Each Rx chain runs on the io scheduler, delivers on the
 * main thread and is added to the inherited disposables. Load and save failures go to the
 * inherited error LiveData.
 */
package com.fenleren.android.settings.level

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.curriculum.model.StudentProfile
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.LevelYear
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.android.learningitem.LearningItemRepository
import com.fenleren.android.schoolyear.SchoolYearRepository
import com.fenleren.studentprofile.StudentProfileStore
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LevelSelectionViewModel(application: Application) : BaseViewModel(application) {
    val levels = MutableLiveData<List<LevelSelectionModel>>()
    val selectedLevel = MutableLiveData<LevelSelectionModel>()
    /**
     * Set by checkLevelChange to a LevelYear when the pick changes the profiles' level, and to
     * null otherwise.
     */
    val pendingLevelChange = MutableLiveData<LevelYear>()

    init {
        // Loading starts as soon as the view model exists, so observers of levels get the list
        // without calling anything.
        loadLevels()
    }

    fun selectLevel(selectedLevel: LevelSelectionModel) {
        // checkLevelChange runs asynchronously, so pendingLevelChange may update after
        // selectedLevel is set and the save has started.
        checkLevelChange(selectedLevel)
        this.selectedLevel.value = selectedLevel
        saveNewLevel(selectedLevel)
    }

    private fun loadLevels() = disposables.add(
        LevelRepository.loadLevelSelection()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { error.postValue(it) },
                onSuccess = { levels.postValue(it.sortedWith(DescendingLevelComparator())) })
    )

    private fun saveNewLevel(selectedLevel: LevelSelectionModel) = disposables.add(
        LevelRepository.saveLevel(selectedLevel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { error.postValue(it) },
                onComplete = NavigateToLevelSelection)
    )

    /**
     * Publishes the new level and school year when the selection differs from the level of every
     * student profile, otherwise publishes null.
     */
    private fun checkLevelChange(newSelection: LevelSelectionModel) {
        disposables.add(
            Single.zip(StudentProfileStore.readProfiles(),
                LearningItemRepository.getById(newSelection.levelId),
                SchoolYearRepository.getById(newSelection.schoolYearId),
                Function3 { profiles: List<StudentProfile>, level: Level, schoolYear: SchoolYear ->
                    val levelUnchanged = profiles.any { it.levelId == newSelection.schoolYearLevel.levelId }
                    // A null list counts as true and an empty list as false, so an empty
                    // availableSchoolYearIds always leads to null below.
                    val singleLevelSubscription = newSelection.schoolYearLevel.availableSchoolYearIds?.isNotEmpty() ?: true
                    // Null is published when any profile already has the level, when the check
                    // above is false, or when there are no profiles at all.
                    if(levelUnchanged || !singleLevelSubscription || profiles.isEmpty())
                        pendingLevelChange.postValue(null)
                    else
                        pendingLevelChange.postValue(LevelYear(level, schoolYear))
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        )
    }

    private class DescendingLevelComparator : Comparator<LevelSelectionModel> {
        /**
         * The arguments are swapped to give descending order.
         */
        override fun compare(o1: LevelSelectionModel, o2: LevelSelectionModel) =
            compareValues(o2.displayOrder, o1.displayOrder)
    }

    private object NavigateToLevelSelection : () -> Unit {
        override fun invoke() {
            EventLogger.logUserEvent(AnalyticsEvent.LEVEL_SELECTION)
        }
    }
}
