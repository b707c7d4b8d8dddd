/*
 * Drives the course reader's audio player under Robolectric against a test backend. The reader is
 * opened for a premium account. The audio service start request that the player view sends is
 * caught and handed to a service instance that was bound by hand. The view's timers and seek bar
 * are then checked through play, pause and a drag. Robolectric only records started services, so
 * startTheRequestedPlayback must run before any play click; otherwise the service holds no
 * prepared media player. JUnit builds the class afresh for each test, so each test gets its own
 * backend and service.
 */
package com.fenleren.android.coursereader

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import backend.TestBackend
import com.fenleren.android.coursereader.audio.AudioPlayerService
import com.fenleren.android.coursereader.audio.AudioPlayerView
import com.fenleren.android.coursereader.ui.CourseReaderActivity
import com.fenleren.android.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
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
 * A document's audio against the backend stand-in: the reader's player plays, pauses and counts the position of the
 * recording that a premium pupil's file token opens, and moves it where the seek bar is let go.
 */
@RunWith(RobolectricTestRunner::class)
class AudioTest {
    private val backend = TestBackend.start()
    private val app = RuntimeEnvironment.getApplication()
    private val service = bindTheAudioServiceAsAndroidDoes()

    @After
    fun letTheLastAnswersLand() {
        // Gives answers still in flight a moment to arrive before the next test builds a new
        // backend, then lets waitFor make its pass with a condition that holds at once.
        Thread.sleep(300)
        waitFor { true }
    }

    /**
     * The play request that the player view sent to the service, handed to the service as Android does, once the
     * media player knows the recording's length.
     */
    private fun startTheRequestedPlayback(): String {
        var request: Intent? = null
        // Each nextStartedService call pops one recorded intent, so intents without AUDIO_URL are
        // dropped and polling goes on until the audio request shows up.
        waitFor { shadowOf(app).nextStartedService?.takeIf { it.hasExtra("AUDIO_URL") }?.also { request = it } != null }
        assertEquals(AudioPlayerService::class.java.name, request!!.component!!.className)
        val url = request!!.getStringExtra("AUDIO_URL")!!
        // ShadowMediaPlayer must know a data source before a player is given it. A duration of 65
        // 000 ms with no preparation delay makes the end timer read 1:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(65_000, 0))
        // Robolectric records startService without running it, so the request is delivered to the
        // bound instance by hand, with flags 0 and start id 1.
        service.onStartCommand(request, 0, 1)
        return url
    }

    @Test
    fun aPremiumPupilPlaysPausesAndFollowsTheDocumentsAudio() {
        val reader = Robolectric.buildActivity(CourseReaderActivity::class.java,
                CourseReaderActivity.createIntent(app, signInAndFetchTheDocument(backend, 1))).setup().get()

        val url = startTheRequestedPlayback()
        assertTrue(url.startsWith(backend.baseUrl + "kartabledocument/1001/audio/file-"))
        val player = reader.findViewById<AudioPlayerView>(R.id.audioPlayer)
        waitFor { player.findViewById<TextView>(R.id.endTimer).text == "1:05" }
        // The premium flag arrives with the current user; the audio button then shows the player.
        Thread.sleep(500)
        waitFor { true }
        reader.findViewById<View>(R.id.actionButton).performClick()
        assertEquals(View.VISIBLE, player.visibility)
        assertEquals(View.GONE, reader.findViewById<View>(R.id.actionButton).visibility)

        player.findViewById<View>(R.id.playButton).performClick()
        // Progress is counted in milliseconds: at 0:02 the bar stands at 2000.
        waitFor(5_000) { player.findViewById<TextView>(R.id.startTimer).text == "0:02" }
        assertEquals(2000, player.findViewById<SeekBar>(R.id.audioSeekBar).progress)

        // The second click pauses playback; 1.5 s later the start timer must still read 0:02.
        player.findViewById<View>(R.id.playButton).performClick()
        Thread.sleep(1_500)
        waitFor { true }
        assertEquals("0:02", player.findViewById<TextView>(R.id.startTimer).text)

        // A drag on the seek bar moves the recording: playing again starts where the bar was let go.
        val bar = player.findViewById<SeekBar>(R.id.audioSeekBar)
        waitFor { bar.width > 0 }
        // This is the middle of the bar's track, inside its padding. With the bar spanning the 65
        // 000 ms recording, a tap there lands near 32 500. The range check allows for rounding,
        // and the timer then reads, for example, 0:32.
        val middle = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) / 2f
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, middle, 0f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, middle, 0f, 0))
        val sought = bar.progress
        assertTrue(sought in 30_000..35_000)
        assertEquals("0:${sought / 1000}", player.findViewById<TextView>(R.id.startTimer).text)
        // Moving the bar in code afterwards must not count as a seek: playing again must show the
        // position the drag left, not 0.
        bar.progress = 0
        waitFor { true }
        player.findViewById<View>(R.id.playButton).performClick()
        assertEquals(sought, bar.progress)
        // Pauses again so playback does not run on after the test.
        player.findViewById<View>(R.id.playButton).performClick()
    }
}
