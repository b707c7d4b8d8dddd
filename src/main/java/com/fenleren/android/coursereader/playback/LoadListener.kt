/*
 * Receives the states of a lesson load: loading on or off, error, empty, start, completion,
 * cancellation and retry, plus the loaded lesson and its blocks.
 */
package com.fenleren.android.coursereader.playback

import com.fenleren.android.api.document.DocumentBlockApi
import com.fenleren.android.document.DocumentDetails

interface LoadListener {
    fun onLoadingChanged(isLoading: Boolean)
    fun onError(error: Throwable)
    fun onEmpty()
    fun onStart()
    fun onComplete()
    fun onCancel()
    fun onRetry()
    fun onLessonReady(course: DocumentDetails)
    fun onItemsLoaded(items: List<DocumentBlockApi>)
}
