/*
 * Holds the create-profile selection state on top of ProfileSelectionViewModel and exposes the
 * profile to save as live data that the activity observes.
 */
package com.fenleren.studentprofile.create

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.fenleren.android.network.common.base.Identified
import com.fenleren.android.curriculum.model.Section
import com.fenleren.studentprofile.selection.ProfileSelectionViewModel

internal class CreateProfileViewModel(application: Application) : ProfileSelectionViewModel(application) {

    val createdProfile = MutableLiveData<CreateProfileBody>()

    override fun onSectionsLoaded(childSections: List<Section>) {
        // Do nothing
    }

    override fun refreshUi() {
        // No UI to update
    }
    /**
     * A new school year becomes the primary item, and the item list, the secondary item and the
     * base class selections are all cleared.
     */
    fun onItemSelected(item: Identified) {
        primaryItem.value = item
        clearSelections2()
        clearSelections()
    }

    private fun clearSelections2() {
        itemList.value = null
        secondaryItem.value = null
    }


    // Action button and result

   fun onCreateClicked(view: View) {
       // Setting this value triggers the activity's observer, which hands the body to the
       // interactor.
       createdProfile.value = buildProfile()
    }


}
