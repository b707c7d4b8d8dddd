/*
 * A compound view with a play/pause button, a seek bar and elapsed and total time labels that
 * drives AudioPlayerService. playAudio starts the service with a PLAY intent. Attaching to a
 * window binds to the service and registers this view as its ProgressListener, whose callbacks set
 * the duration, unlock the play button and stop the progress timer. While audio plays, a Timer
 * moves the elapsed label and the seek bar forward once a second, working from the label's own
 * text rather than from the player. The flags isBound, isPrepared and isPlaying decide whether a
 * tap on the play button does anything.
 */
package com.fenleren.android.coursereader.audio

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.fenleren.android.coursereader.CourseReaderResources.Drawable
import com.fenleren.android.coursereader.CourseReaderResources.Id
import com.fenleren.android.coursereader.CourseReaderResources.Layout
import com.fenleren.android.coursereader.CourseReaderResources.Styleable
import java.util.Timer
import java.util.TimerTask

class AudioPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr, defStyleRes), ProgressListener {

    /**
     * Set in onServiceConnected; stays null until the first bind completes.
     */
    private var service: AudioPlayerService? = null
    private var isBound = false
    /**
     * Set by onDurationReady and cleared by onPlaybackReset and stopAudio; play taps are ignored
     * while it is false.
     */
    private var isPrepared = false
    /**
     * Reflects the button state; it picks the icon, and on reattach it decides whether the timer
     * restarts.
     */
    private var isPlaying = false
    private var timer: Timer? = null

    /**
     * The compact attribute picks the layout, which is inflated with attachToRoot set to true, so
     * the findViewById lookups below find its views as children of this layout.
     */
    init {
        var collapsingToolbar = false
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, Styleable.audioPlayerView)
            collapsingToolbar = a.getBoolean(Styleable.compact, false)
            a.recycle()
        }
        if (collapsingToolbar) {
            LayoutInflater.from(context).inflate(Layout.layoutCompact, this, true)
        } else {
            LayoutInflater.from(context).inflate(Layout.layoutFull, this, true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val intent = Intent(context, AudioPlayerService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not running, so binding can come before
        // playAudio.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        // Detaching cancels the timer, so a view that is reattached during playback starts a fresh
        // one.
        if (isPlaying) {
            timer = Timer()
            timer?.scheduleAtFixedRate(ProgressTask(), 1000, 1000)
        }

        findViewById<ImageView>(Id.playButton).setOnClickListener {
            if (isBound && isPrepared) {
                if (!isPlaying) {
                    // When the bar sits at its max, playback has completed; MediaPlayer restarts
                    // from the beginning when start is called after completion, so the bar and
                    // label are reset to match.
                    if (findViewById<SeekBar>(Id.audioSeekBar).progress ==
                        findViewById<SeekBar>(Id.audioSeekBar).max) {
                            findViewById<SeekBar>(Id.audioSeekBar).progress = 0
                            findViewById<TextView>(Id.startTimer).text = "0:00"
                        }
                    isPlaying = true
                    findViewById<ImageView>(Id.playButton).setImageResource(
                        Drawable.pauseIcon)
                    service?.play()
                } else {
                    isPlaying = false
                    findViewById<ImageView>(Id.playButton).setImageResource(
                        Drawable.playIcon)
                    service?.pausePlayback()
                }
            }
        }

        findViewById<SeekBar>(Id.audioSeekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Timer ticks set progress with fromUser false, so only drags seek the player; for
                // example, dragging to 65000 seeks there and shows "1:05".
                if (fromUser) {
                    service?.seekTo(progress)
                    findViewById<TextView>(Id.startTimer).text = (
                            progress.formatMillis())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unbindService(connection)
        isBound = false
        timer?.cancel()
        // purge drops cancelled tasks from the timer's queue.
        timer?.purge()
    }

    /**
     * Leaves the view's flags alone; the button stays locked until the service reports
     * onDurationReady for the new player.
     */
    fun playAudio(audioUrl: String) {
        val intent = Intent(context, AudioPlayerService::class.java).apply {
            putExtra("AUDIO_URL", audioUrl)
            action = "com.fenleren.android.PLAY"
        }
        // startForegroundService requires the service to call startForeground soon afterwards,
        // which AudioPlayerService does in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else context.startService(intent)
    }

    fun stopAudio() {
        // Clearing isPrepared blocks the play button until the player is prepared again.
        isPrepared = false
        isPlaying = false
        timer?.cancel()
        timer?.purge()
        findViewById<ImageView>(Id.playButton).setImageResource(
            Drawable.playIcon)
        service?.stopPlayback()
        // A service that still has a BIND_AUTO_CREATE binding is not destroyed until it is
        // unbound, so it lives on until this view detaches.
        Intent(context, AudioPlayerService::class.java).let { context.stopService(it) }
    }


    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The cast works only because the service is local and onBind returns its LocalBinder.
            val binder = service as AudioPlayerService.LocalBinder
            this@AudioPlayerView.service = binder.getService()
            this@AudioPlayerView.service?.setCallback(this@AudioPlayerView)
            this@AudioPlayerView.isBound = true
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // Only isBound is cleared here, which is enough to make play taps do nothing.
            isBound = false
        }
    }

    /**
     * With 95000 ms the end label reads "1:35" and the seek bar runs from 0 to 95000; the spinner
     * is hidden and the button shown.
     */
    override fun onDurationReady(duration: Int) {
        findViewById<TextView>(Id.endTimer).text = duration.formatMillis()
        findViewById<SeekBar>(Id.audioSeekBar).max = duration
        this.isPrepared = true
        findViewById<ProgressBar>(Id.playButtonProgress).visibility = View.INVISIBLE
        findViewById<ImageView>(Id.playButton).visibility = VISIBLE
    }

    /**
     * Only prepared is cleared; the button icon and isPlaying are left as they are.
     */
    override fun onPlaybackReset() {
        isPrepared = false
    }

    /**
     * The new timer's first tick comes one second after start, and ticks repeat every second after
     * that.
     */
    override fun onPlaybackStarted(position: Int) {
        findViewById<SeekBar>(Id.audioSeekBar).progress = position
        timer = Timer()
        timer?.scheduleAtFixedRate(ProgressTask(), 1000, 1000)
    }

    override fun onPlaybackPaused() {
        timer?.cancel()
    }

    /**
     * The bar is snapped to max and the end time copied to the start label, so the next play tap
     * sees progress equal to max and resets to 0.
     */
    override fun onPlaybackCompleted() {
        timer?.cancel()
        timer?.purge()
        findViewById<SeekBar>(Id.audioSeekBar).progress = findViewById<SeekBar>(Id.audioSeekBar).max
        findViewById<TextView>(Id.startTimer).text = findViewById<TextView>(Id.endTimer).text
        isPlaying = false
        findViewById<ImageView>(Id.playButton).setImageResource(
            Drawable.playIcon)
    }

    /**
     * Integer division truncates: 65999 gives 65 seconds and "1:05", and -1 gives "0:00".
     */
    private fun Int.formatMillis(): String {
        val seconds = this / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return "$minutes:${remainingSeconds.padTwoDigits()}"
    }
    private fun Int.padTwoDigits(): String {
        // Only 0 to 9 get a leading zero; negative values are printed unpadded.
        return if (this < 10 && this >= 0) "0$this" else "$this"
    }

    /**
     * Reverses formatMillis to whole seconds, so "1:05" becomes 65000; text without a colon makes
     * the destructuring throw, and non-numeric parts make toInt throw.
     */
    private fun String.parseTime(): Int {
        val (minutesStr, secondsStr) = this.split(":")
        val minutes = minutesStr.toInt()
        val seconds = secondsStr.toInt()
        return minutes * 60 * 1000 + seconds * 1000
    }

    /**
     * Runs on the Timer thread and posts to the UI thread through the hosting Activity, so the
     * view's context has to be an Activity.
     */
    inner class ProgressTask : TimerTask() {
        override fun run() {
            try {
                Thread {
                    (this@AudioPlayerView.context as Activity).runOnUiThread {
                        // Each tick adds one second to the shown time: "1:05" becomes 66000, which
                        // is written back as "1:06" and as the bar progress.
                        val progress = findViewById<TextView>(Id.startTimer).text.toString().parseTime() + 1000
                        findViewById<TextView>(Id.startTimer).text = progress.formatMillis()
                        findViewById<SeekBar>(Id.audioSeekBar).progress =progress
                    }
                }.start()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }
    companion object {
    }
}
