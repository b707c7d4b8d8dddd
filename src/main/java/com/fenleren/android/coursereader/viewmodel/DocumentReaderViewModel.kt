/*
 * Routes document opening to an AudioController based on an offline flag, and stops playback when
 * the view model is created.
 */
package com.fenleren.android.coursereader.viewmodel

import android.app.Application
import android.view.View
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.coursereader.playback.AudioController
import com.fenleren.android.document.DocumentDetails

class DocumentReaderViewModel(application: Application, private val interactor: AudioController) : BaseViewModel(application) {

    private var offlineMode: Boolean = false

    /**
     * Construction alone calls stop() on the controller, before any document is opened.
     */
    init {
        preload()
    }

    private fun preload() {
        interactor.stop()
    }

    /**
     * With offlineMode true the lesson plays with the given autoPlay and start position; otherwise
     * only the player is bound to the view's context and the document, autoPlay and position go
     * unused. The flag starts false, so it needs setOfflineMode(true) before opening to get
     * playback.
     */
    fun openDocument(view: View, documemtDetails: DocumentDetails, autoPlay: Boolean, position: Long = 0) {
        if (offlineMode) {
            interactor.playLesson(documemtDetails, autoPlay, position)
        } else {
            val context = view.context
            interactor.bindPlayer(context)
        }
    }

    fun setOfflineMode(value: Boolean) {
        offlineMode = value
    }
}
