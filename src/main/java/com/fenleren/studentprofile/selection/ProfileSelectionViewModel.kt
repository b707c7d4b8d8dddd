/*
 * Adds a two-item selection on top of the section choices, where primaryItem supplies the school
 * year name and secondaryItem the level id of the profile body. Both items feed submitEnabled
 * through the same callback as section choices. updateSections stores new sections, rebuilds the
 * top-level map and then lets the subclass redraw.
 */
package com.fenleren.studentprofile.selection

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.fenleren.android.curriculum.model.Section
import com.fenleren.android.network.common.base.Identified
import com.fenleren.studentprofile.create.CreateProfileBody

abstract class ProfileSelectionViewModel(application: Application) : SectionChoiceViewModel(application) {

    abstract fun refreshUi()

    val itemList = MediatorLiveData<List<Identified>>()

    val primaryItem = MutableLiveData<Identified>()
    val secondaryItem = MutableLiveData<Identified>()

    init {
        // Registering both items means that changing either one reruns the submit check.
        submitEnabled.addSource(primaryItem, FunctionObserver(choiceCallback))
        submitEnabled.addSource(secondaryItem, FunctionObserver(choiceCallback))
    }

    fun updateSections(paramSections: List<Section>) {
        this.sections = paramSections
        sectionsById.value = buildSectionMap(paramSections)
        refreshUi()
    }

    /**
     * Clears the section map and all section choices before setting the item, so choices made
     * under an earlier item are dropped.
     */
    fun selectItem(item: Identified) {
        clearSelections()
        secondaryItem.value = item
    }

    protected fun clearSelections() {
        sectionsById.value = null
        choiceDataBySection = HashMap()
    }

    protected fun buildProfile(): CreateProfileBody {
        // A missing item falls back to an empty name or to level id 0, and fillProfile then adds
        // the section values.
        val profile = CreateProfileBody(schoolYearName = primaryItem.value?.label ?: "", levelId = secondaryItem.value?.id ?: 0)
        fillProfile(profile)
        return profile
    }
}
