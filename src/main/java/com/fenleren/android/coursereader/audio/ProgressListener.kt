/*
 * Events that the audio service sends to its listener; durations and positions are in
 * milliseconds.
 */
package com.fenleren.android.coursereader.audio

interface ProgressListener {
    fun onDurationReady(duration: Int)
    fun onPlaybackStarted(position: Int)
    fun onPlaybackPaused()
    fun onPlaybackReset()
    fun onPlaybackCompleted()
}
