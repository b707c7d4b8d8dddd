/*
 * Holds the form state for the new-year screen as LiveData. canSubmit is recomputed whenever
 * isStudent or selectedLevel changes. onSubmit turns the current values into a ProfileNewYear and
 * posts it on profileRequest for an observer to act on.
 */
package com.fenleren.studentprofile.newyear

import android.app.Application
import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.android.curriculum.model2.SchoolYear
import com.fenleren.android.profile.ProfileNewYear
import com.fenleren.android.summary.error.AccountType

class NewYearViewModel(application: Application) : BaseViewModel(application) {

    val latestSchoolYear: MutableLiveData<SchoolYear>
    /**
     * Exposes the getter to Java callers as getIsStudent.
     */
    @get:JvmName("getIsStudent")
    val isStudent: MutableLiveData<Boolean>
    val selectedLevel: MutableLiveData<Level>
    val profileRequest: MutableLiveData<ProfileNewYear>
    val canSubmit: MediatorLiveData<Boolean>
    private var schoolYearId: Int = 0

    init {
        this.latestSchoolYear = MutableLiveData()
        this.isStudent = MutableLiveData()
        this.selectedLevel = MutableLiveData()
        this.profileRequest = MutableLiveData()
        this.canSubmit = MediatorLiveData()
        this.isStudent.value = true
        this.canSubmit.value = false
        this.canSubmit.addSource(isStudent) { canSubmit.value = computeFormValid() }
        this.canSubmit.addSource(selectedLevel) { canSubmit.value = computeFormValid() }
    }

    private fun computeFormValid() : Boolean {
        // The form is valid when isStudent is non-null and either false, or true with a level
        // chosen. For example, true with no level gives false, and false gives true with or
        // without a level.
        return isStudent.value != null &&
                (!isStudent.value!! || isStudent.value!! && selectedLevel.value != null)
    }

    fun onSubmit(view: View) {
        // The non-null assertion throws if isStudent was set to null. It starts as true.
        val accountType = if (isStudent.value!!) AccountType.STUDENT else AccountType.OLD_STUDENT

        val profile = ProfileNewYear(accountType.label, selectedLevel.value?.id)

        profileRequest.value = profile
    }

    fun onSchoolYearLoaded(latestSchoolYear: SchoolYear) {
        this.latestSchoolYear.value = latestSchoolYear
        schoolYearId = latestSchoolYear.id
    }
}
