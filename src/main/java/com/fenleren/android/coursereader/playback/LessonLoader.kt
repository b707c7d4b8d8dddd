/*
 * Declares loading of user results, lessons and lesson blocks through callbacks that take a
 * nullable result and a nullable Throwable, plus saving a lesson with its blocks, cancelling all
 * loads or one course's load, and loading or playing a course's audio file through ResultCallback.
 */
package com.fenleren.android.coursereader.playback

import com.fenleren.android.coursereader.audio.PlayerListener
import com.fenleren.android.api.document.DocumentBlockApi
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.summary.error.User

interface LessonLoader {
    fun fetchResults(onResult: (user: User?, error: Throwable?) -> Unit)
    fun fetchLesson(courseId: Long, onLoaded: (DocumentDetails?, Throwable?) -> Unit)
    fun loadItems(courseId: Long, onLoaded: (List<DocumentBlockApi>?, Throwable?) -> Unit)
    fun reloadItems(courseId: Long, onLoaded: (List<DocumentBlockApi>?, Throwable?) -> Unit)
    fun saveLesson(course: DocumentDetails, items: List<DocumentBlockApi>)
    fun cancel()
    fun cancelLoad(courseId: Long)
    fun loadAudioFile(courseId: Long, callback: PlayerListener.ResultCallback)
    fun playAudioFile(courseId: Long, callback: PlayerListener.ResultCallback)
}
