/*
 * Shows an audio preview screen for one document id taken from the launching intent. onCreate
 * builds a CourseReaderModule from the located SchoolApi and an executor provider, and registers
 * this screen with the module's presenter. It then inflates the layout and asks an AudioViewModel
 * on the module's controller to load the audio, with this activity as the callback. The loaded URL
 * comes back through onResult and plays in the preview player, while onFailure shows an error
 * dialog. The OfflineContentView methods have empty bodies.
 */
package com.fenleren.android.coursereader.audio.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.android.a.a.ServiceLocator
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.api.document.DocumentBlockApi
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.coursereader.CourseReaderModule
import com.fenleren.android.coursereader.R
import com.fenleren.android.coursereader.audio.AudioPlayerView
import com.fenleren.android.coursereader.audio.PlayerListener
import com.fenleren.android.coursereader.audio.viewmodel.AudioViewModel
import com.fenleren.android.coursereader.databinding.AbstractAudioNonPremiumBinding
import com.fenleren.android.coursereader.ui.OfflineContentView
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart

class AudioNonPremiumActivity :
    BaseActivity(),
    PlayerListener.ResultCallback,
    OfflineContentView {


    companion object {
        /**
         * Intent extra key: ReaderCompositeSource.startPlayer writes the lesson id under it, and
         * onCreate reads it back.
         */
        const val BUNDLE_AUDIO_DOCUMENT_ID = "AUDIO_DOCUMENT_ID"
    }

    private var audioDocumentId: Long = 0
    private lateinit var courseReaderModule: CourseReaderModule
    private lateinit var binding: AbstractAudioNonPremiumBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = ServiceLocator.get(SchoolApi::class.java)
        val executorProvider = ExecutorHolder().executorProvider
        courseReaderModule =
            CourseReaderModule(
                applicationContext,
                executorProvider,
                api
            )
        courseReaderModule.presenter.observeOnStart(this).present(this)

        // A missing extra yields 0, and that 0 is still passed to download below.
        audioDocumentId = intent.getLongExtra(BUNDLE_AUDIO_DOCUMENT_ID, 0)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The content view must be set before any findViewById lookup of previewAudioPlayer and
        // before the button listeners below use binding.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.audio_non_premium_activity
        )

        // Constructing the view model already calls the controller's stop(). download then reports
        // back through onResult or onFailure on this activity.
        AudioViewModel(
            application,
            courseReaderModule.controller,
            this
        ).download(audioDocumentId)

        // Subscribe stops the preview and closes the screen, whereas cancel only stops the preview
        // and leaves the screen open.
        binding.subscribeButton.setOnClickListener {
            findViewById<AudioPlayerView>(R.id.previewAudioPlayer).stopAudio()
            finish()
        }
        binding.cancelButton.setOnClickListener {
            findViewById<AudioPlayerView>(R.id.previewAudioPlayer).stopAudio()
        }

    }

    override fun onBackPressed() {
        findViewById<AudioPlayerView>(R.id.previewAudioPlayer).stopAudio()
        super.onBackPressed()
    }

    override fun onResult(audioUrl: String) {
        findViewById<AudioPlayerView>(R.id.previewAudioPlayer).playAudio(audioUrl)
    }

    override fun onFailure(throwable: Throwable) {
        showErrorDialog(R.string.course_reader_error_document_media_load)
    }

    override fun showDocument(documentDetails: DocumentDetails) {}

    override fun showBlocks(blocs: List<DocumentBlockApi>) {}

    override fun setLoading(loading: Boolean) {}

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun showEmptyState() {}
}
