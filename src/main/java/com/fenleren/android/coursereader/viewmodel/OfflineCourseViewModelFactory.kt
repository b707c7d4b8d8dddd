/*
 * Factory that builds an OfflineCourseViewModel with the given application and AudioController.
 */
package com.fenleren.android.coursereader.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenleren.android.coursereader.playback.AudioController

class OfflineCourseViewModelFactory(
    private val application: Application,
    private val interactor: AudioController
) : ViewModelProvider.AndroidViewModelFactory(application) {

    /**
     * Whatever class is requested, this returns an OfflineCourseViewModel through an unchecked
     * cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OfflineCourseViewModel(application, interactor) as T
}
