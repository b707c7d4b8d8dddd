/*
 * Wraps an AudioController for audio screens: construction at once calls the controller's stop(),
 * and each public method hands a document id to one controller call. The ResultCallback given at
 * construction receives the load results.
 */
package com.fenleren.android.coursereader.audio.viewmodel

import android.app.Application
import android.content.Context
import android.view.View
import com.fenleren.android.common.BaseViewModel
import com.fenleren.android.coursereader.audio.PlayerListener
import com.fenleren.android.coursereader.playback.AudioController
import com.fenleren.android.coursereader.ui.CourseReaderActivity

class AudioViewModel(
    application: Application,
    private val courseReaderInteractor: AudioController,
    private val downloadListener: PlayerListener.ResultCallback
) : BaseViewModel(application) {

    /**
     * Public flag that picks the branch in onDownloadClick; while it is false, a click starts the
     * player screen for the document.
     */
    var downloading = false

    init {
        loadCourse()
    }

    private fun loadCourse() {
        courseReaderInteractor.stop()
    }

    /**
     * While downloading is true (premium), the click shows the audio player. The context must be
     * a CourseReaderActivity, or the cast throws ClassCastException.
     */
    fun onDownloadClick(view: View, context: Context, documentId: Long) {
        if (downloading) {
            (context as CourseReaderActivity).showAudioPlayer()
        } else {
            // Launches with view.context, not with the context argument.
            courseReaderInteractor.startPlayer(view.context, documentId)
        }
    }

    fun download(documentId: Long) {
        courseReaderInteractor.loadAudio(documentId, downloadListener)
    }

    /**
     * Uses loadAudioUrl with the same callback that download passes to loadAudio.
     */
    fun cancelDownload(documentId: Long) {
        courseReaderInteractor.loadAudioUrl(documentId, downloadListener)
    }
}
