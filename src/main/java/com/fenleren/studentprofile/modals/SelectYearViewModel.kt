/*
 * Holds the state for choosing a school year for a level. It loads years from the repository and
 * exposes a window of them sorted newest first. It tracks the selected level and year, and saves a
 * minimal profile. loadData makes messageLiveData follow the selected level and starts a fetch,
 * onLoadMoreClicked widens the window and clears the selection, and onSaveClicked needs both a
 * level and a year selected.
 */
package com.fenleren.studentprofile.modals

import android.app.Application
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.a.a.ServiceLocator
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.android.profile.MinimumStudentProfile
import com.fenleren.studentprofile.StudentProfileStore
import com.fenleren.studentprofile.StudentProfileRepository
import com.fenleren.studentprofile.StudentProfileResources
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.comparisons.compareValues

class SelectYearViewModel(application: Application) : BaseViewModel(application) {
    val messageLiveData = MediatorLiveData<String>()
    val yearsLiveData = MutableLiveData<List<SchoolYear>>()
    val selectedLevelLiveData = MutableLiveData<Level>()
    var selectedYearLiveData = MutableLiveData<SchoolYear?>()
    /**
     * Window size for the year list: it starts at 2 and grows by 5 per load-more click, giving 2,
     * 7, 12.
     */
    private var takeCount = 2

    fun loadData() {
        // The mediator starts following the level only while nothing observes the level yet. Each
        // level change rebuilds the title text from the level's label.
        if (!selectedLevelLiveData.hasObservers()) {
            messageLiveData.addSource(selectedLevelLiveData, object : Observer<Level> {
                override fun onChanged(t: Level?) {
                    messageLiveData.value = getApplication<Application>().getString(StudentProfileResources.string.select_year_for_level_title, selectedLevelLiveData.value?.label)
                }
            })
        }
        fetchYears()
    }

    private fun fetchYears() {
        // A fresh repository is created for each fetch. Work runs on the io scheduler and results
        // arrive on the main thread. The subscription is added to disposables, so it ends with the
        // view model.
        StudentProfileRepository(ServiceLocator.get(SchoolApi::class.java)).getSchoolYearsWithProfiles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    error.value = it

                }, onSuccess = {
                    // newest first, skipping the most recent year
                    yearsLiveData.value = it
                            .sortedWith(YearIdComparator())
                            .drop(1)
                            .take(takeCount)
                })
                .let { disposables.add(it) }
    }

    /**
     * The full list is fetched again and re-windowed. With five years and takeCount 7, the result
     * is the four years after the newest.
     */
    fun onLoadMoreClicked(v: View) {
        takeCount += 5
        fetchYears()
        // The selection is cleared because the rebuilt radio buttons start unchecked.
        selectYear(null)
    }

    fun onSaveClicked(view: View) {
        // Both selections are forced non-null, so saving before choosing a year or level throws.
        // The profile stores the year's name and the level's id.
        val minimumStudentProfile = MinimumStudentProfile(selectedYearLiveData.value!!.name, selectedLevelLiveData.value!!.id)
        StudentProfileStore.saveMinimumProfile(minimumStudentProfile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onComplete = {
                    messageResId.value = StudentProfileResources.string.minimum_profile_saved
                    finish.value = true
                }, onError = {
                    error.value = it
                }).let {
                    disposables.add(it)
                }
    }

    fun selectYear(it: SchoolYear?) {
        selectedYearLiveData.value = it
    }

    private class YearIdComparator: Comparator<SchoolYear> {
        override fun compare(item1: SchoolYear, item2: SchoolYear): Int {
            // The arguments are swapped, so a year with a later begin sorts first; if a begins
            // before b, this returns a positive value.
            return compareValues(item2.begin, item1.begin)
        }
    }
}
