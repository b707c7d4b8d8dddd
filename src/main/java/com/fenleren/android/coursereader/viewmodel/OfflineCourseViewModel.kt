/*
 * View model for offline courses; its only action, preload, pauses playback on the shared
 * AudioController.
 */
package com.fenleren.android.coursereader.viewmodel

import android.app.Application
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.coursereader.playback.AudioController

class OfflineCourseViewModel(application: Application, private val interactor: AudioController) : BaseViewModel(application) {

    private val appContext = application.applicationContext

    fun preload() {
        interactor.pause()
    }
}
