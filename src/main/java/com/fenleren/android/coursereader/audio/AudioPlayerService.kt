/*
 * Runs one MediaPlayer inside a foreground service that is driven two ways. A start intent with
 * the PLAY action and a URL creates a new player and prepares it asynchronously. Bound clients get
 * the service instance through LocalBinder and call play, pause, seek and stop on it directly.
 * Player events go to the single registered ProgressListener, and the duration arrives through
 * onDurationReady once preparation finishes, so clients have to wait for that call before play.
 * The foreground notification is posted in onCreate, before any start command is handled.
 */
package com.fenleren.android.coursereader.audio

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.fenleren.android.coursereader.CourseReaderResources

class AudioPlayerService : Service(),
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener,
    MediaPlayer.OnPreparedListener {

    /**
     * Null before the first PLAY and after stop or destroy; every control method uses safe calls,
     * so they do nothing while it is null.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Only one listener is held, and setCallback replaces it; events raised before a client
     * registers are dropped.
     */
    private var callback: ProgressListener? = null

    /**
     * The same binder is returned to every client, so all clients reach this one service instance.
     */
    private val binder = LocalBinder()

    override fun onCreate() {
        super.onCreate()
        // onCreate runs before the first onStartCommand, so a service launched with
        // startForegroundService reaches the foreground before it handles the PLAY intent.
        startForegroundNotification()
    }

    private fun startForegroundNotification() {
        // From API 26 a notification must be posted to an existing channel, so the channel is
        // created first and its id is reused for the builder.
        val channelId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel2("my_service", "My Background Service")
            } else {
                // If earlier version channel ID is not used
                ""
            }
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        val notification = notificationBuilder
            .setOngoing(true)
            .setSmallIcon(CourseReaderResources.Drawable.notificationIcon)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
        startForeground(101, notification)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel2(channelId: String, channelName: String): String{
        // Creating a channel whose id already exists does not add a duplicate, so calling this on
        // every onCreate is harmless.
        val chan = NotificationChannel(channelId,
            channelName, NotificationManager.IMPORTANCE_NONE)
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        service.createNotificationChannel(chan)
        return channelId
    }


    /**
     * Only the PLAY action is handled; a null intent maps to an empty action, which matches no
     * branch and changes nothing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        when (intent?.action ?: "") {
            "com.fenleren.android.PLAY"-> {
                val intentExtras = intent?.extras
                if (intentExtras != null) {
                    // A missing AUDIO_URL extra falls back to an empty string instead of skipping
                    // player creation.
                    val audioUrl = intentExtras.getString("AUDIO_URL") ?: ""
                    // Each PLAY releases the previous player before replacing the reference.
                    mediaPlayer?.release()
                    mediaPlayer = createPlayer(audioUrl)
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Listeners are attached before prepareAsync, so the prepared or error callback cannot be
     * missed; the player returns before it can play, and onPrepared signals readiness.
     */
    private fun createPlayer(url: String): MediaPlayer {
        return MediaPlayer().apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            setOnPreparedListener(this@AudioPlayerService)
            setOnErrorListener(this@AudioPlayerService)
            setOnCompletionListener(this@AudioPlayerService)
            setDataSource(url)
            prepareAsync()
        }
    }

    /**
     * The listener gets onPlaybackStarted even without a player; in that case the reported
     * position is 0.
     */
    fun play() {
        mediaPlayer?.start()
        callback?.onPlaybackStarted(mediaPlayer?.currentPosition ?: 0)
    }

    /**
     * onPlaybackPaused is sent whether or not a player exists.
     */
    fun pausePlayback() {
        mediaPlayer?.pause()
        callback?.onPlaybackPaused()
    }

    /**
     * Afterwards play, pause and seekTo do nothing until another PLAY intent creates a player; the
     * listener is not notified.
     */
    fun stopPlayback() {
        try {
            // Stop happens only while playing; the player is released in any state.
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.stop()
            }
        } catch (e: Exception) {

        }
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    /**
     * Returning false makes MediaPlayer also invoke onCompletion, so the listener receives
     * onPlaybackReset followed by onPlaybackCompleted.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        callback?.onPlaybackReset()
        return false
    }

    override fun onPrepared(mp: MediaPlayer?) {
        // The duration is in milliseconds, for example 95000 for a clip of 1:35; MediaPlayer
        // reports -1 when no duration is available.
        callback?.onDurationReady(mp?.duration ?: 0)
    }

    override fun onCompletion(mp: MediaPlayer?) {
        callback?.onPlaybackCompleted()
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    fun setCallback(callback: ProgressListener) {
        this.callback = callback
    }

    /**
     * The position is in milliseconds, taken as-is from the seek bar's progress.
     */
    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }

    /**
     * The client casts the IBinder to this class, so binding works only inside the same process.
     */
    inner class LocalBinder : Binder() {
        fun getService(): AudioPlayerService = this@AudioPlayerService
    }

}
