/*
 * Declares playback control for course audio: resolving a course's audio URL through
 * ResultCallback, preloading, playing a lesson page, binding and starting a player, and pausing,
 * seeking, stopping and releasing by course.
 */
package com.fenleren.android.coursereader.playback

import android.content.Context
import com.fenleren.android.coursereader.audio.PlayerListener
import com.fenleren.android.document.DocumentDetails

interface AudioController {
    fun loadAudioUrl(courseId: Long, callback: PlayerListener.ResultCallback)
    fun loadAudio(courseId: Long, callback: PlayerListener.ResultCallback)
    fun preload(courseId: Long)
    fun playLesson(documentDetails: DocumentDetails, publish: Boolean, pageNumber: Long)
    fun bindPlayer(context: Context)
    fun startPlayer(context: Context, audioUrl: Long)
    fun pause()
    fun seekTo(position: Long)
    fun stop()
    fun release(courseId: Long)
}
