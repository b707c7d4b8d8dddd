/*
 * Tests, under Robolectric, the upsell screens that a free account reaches from the reader.
 * tapInTheReaderOfAFreePupil opens the reader for seed account 4, taps one button and returns the
 * intent of the screen that starts, checking that the reader was not closed. Each test then builds
 * that screen from the intent. The audio case also catches the preview's service request and
 * starts the bound service by hand, as the audio tests do.
 */
package com.fenleren.android.coursereader

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.TestBackend
import com.fenleren.android.coursereader.audio.AudioPlayerService
import com.fenleren.android.coursereader.audio.AudioPlayerView
import com.fenleren.android.coursereader.audio.ui.AudioNonPremiumActivity
import com.fenleren.android.coursereader.ui.CourseReaderActivity
import com.fenleren.android.coursereader.ui.OfflineNonPremiumActivity
import com.fenleren.android.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The upsell screens against the backend stand-in: a free pupil reads a document and taps the reader's download or
 * audio button, which opens the offline upsell or the audio preview while the reader stays open.
 */
@RunWith(RobolectricTestRunner::class)
class UpsellTest {
    private val backend = TestBackend.start()
    private val app = RuntimeEnvironment.getApplication()
    private val service = bindTheAudioServiceAsAndroidDoes()

    @After
    fun letTheLastAnswersLand() {
        Thread.sleep(300)
        waitFor { true }
    }

    /** A free pupil's reader, tapped once the document and the account are known: the reader stays open. */
    private fun tapInTheReaderOfAFreePupil(button: Int): Intent {
        val reader = Robolectric.buildActivity(CourseReaderActivity::class.java,
                CourseReaderActivity.createIntent(app, signInAndFetchTheDocument(backend, 4))).setup().get()
        // Waits for the blocks, then gives the account answer time to arrive, so the tap reaches a
        // reader that knows the pupil is not premium.
        waitFor { reader.findViewById<ViewGroup>(R.id.contentLayout).childCount > 0 }
        Thread.sleep(500)
        waitFor { true }
        reader.findViewById<View>(button).performClick()
        // peekNextStartedActivity waits without consuming the intent; nextStartedActivity then
        // takes it.
        waitFor { shadowOf(reader).peekNextStartedActivity() != null }
        val started = shadowOf(reader).nextStartedActivity
        // Unlike a free-lessons-only account, this pupil keeps the reader open.
        assertFalse(reader.isFinishing)
        return started
    }

    @Test
    fun theOfflineUpsellOpensFromTheDownloadButtonAndOnlyItsBackButtonLeaves() {
        val intent = tapInTheReaderOfAFreePupil(R.id.offlineDownloaderButton)
        assertEquals(OfflineNonPremiumActivity::class.java.name, intent.component!!.className)

        val upsell = Robolectric.buildActivity(OfflineNonPremiumActivity::class.java, intent).setup().get()
        // The action button neither leaves nor starts another screen; only the back button
        // finishes the upsell.
        upsell.findViewById<View>(R.id.offlineActionButton).performClick()
        assertFalse(upsell.isFinishing)
        assertNull(shadowOf(upsell).nextStartedActivity)
        upsell.findViewById<View>(R.id.backButton).performClick()
        assertTrue(upsell.isFinishing)
    }

    @Test
    fun theAudioUpsellPlaysThePreviewOfTheDocumentAndSubscribeStopsItAndLeaves() {
        val intent = tapInTheReaderOfAFreePupil(R.id.actionButton)
        assertEquals(AudioNonPremiumActivity::class.java.name, intent.component!!.className)
        // The document id travels in the intent, so the preview plays that document's audio.
        assertEquals(1001L, intent.getLongExtra(AudioNonPremiumActivity.BUNDLE_AUDIO_DOCUMENT_ID, 0))

        val upsell = Robolectric.buildActivity(AudioNonPremiumActivity::class.java, intent).setup().get()
        var request: Intent? = null
        waitFor { shadowOf(app).nextStartedService?.takeIf { it.hasExtra("AUDIO_URL") }?.also { request = it } != null }
        val url = request!!.getStringExtra("AUDIO_URL")!!
        // The preview URL is fixed per document, unlike the file URL with a token that a premium
        // pupil's reader requests.
        assertEquals(backend.baseUrl + "kartabledocument/1001/audio/preview", url)
        // A 10 000 ms preview makes the end timer read 0:10.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(10_000, 0))
        service.onStartCommand(request, 0, 1)
        val player = upsell.findViewById<AudioPlayerView>(R.id.previewAudioPlayer)
        waitFor { player.findViewById<TextView>(R.id.endTimer).text == "0:10" }

        // Cancel keeps the screen open; subscribe finishes it and stops the audio service, so the
        // preview does not play on.
        upsell.findViewById<View>(R.id.cancelButton).performClick()
        assertFalse(upsell.isFinishing)
        upsell.findViewById<View>(R.id.subscribeButton).performClick()
        assertTrue(upsell.isFinishing)
        assertEquals(AudioPlayerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
