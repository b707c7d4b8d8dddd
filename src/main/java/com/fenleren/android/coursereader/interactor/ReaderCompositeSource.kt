/*
 * Implements AudioController over a LessonLoader, turning each loader callback into a LoadListener
 * call. Loading methods treat a failure and a null result alike and report one presenter event per
 * outcome. Only seekTo retries, falling back from reloadItems to loadItems. startPlayer and
 * bindPlayer launch screens, the audio loads hand their listener straight to the loader, and
 * release and pause cancel loader work.
 */
package com.fenleren.android.coursereader.interactor

import android.content.Context
import android.content.Intent
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.coursereader.audio.PlayerListener
import com.fenleren.android.coursereader.audio.ui.AudioNonPremiumActivity
import com.fenleren.android.coursereader.playback.AudioController
import com.fenleren.android.coursereader.playback.LessonLoader
import com.fenleren.android.coursereader.playback.LoadListener
import com.fenleren.android.coursereader.ui.OfflineNonPremiumActivity

class ReaderCompositeSource(
    private val presenter: LoadListener,
    private val repository: LessonLoader
) : AudioController {

    companion object;

    // Falls back to a fresh load when the reloaded blocks are missing, empty or failed.
    override fun seekTo(lessonId: Long) {
        repository.reloadItems(lessonId) { blocks, failure ->
            if (failure != null || blocks.isNullOrEmpty()) {
                fetchBlocs(lessonId)
            } else {
                presenter.onItemsLoaded(blocks)
            }
        }
    }

    private fun fetchBlocs(lessonId: Long) {
        repository.loadItems(lessonId) { blocks, failure ->
            if (failure != null || blocks == null) {
                // A failure or null blocks report onStart rather than an error.
                presenter.onStart()
            } else {
                presenter.onItemsLoaded(blocks)
            }
        }
    }

    override fun preload(lessonId: Long) {
        repository.fetchLesson(lessonId) { documentDetails, failure ->
            if (failure != null || documentDetails == null) {
                presenter.onComplete()
            } else {
                presenter.onLessonReady(documentDetails)
            }
        }
    }

    override fun release(lessonId: Long) {
        repository.cancelLoad(lessonId)
    }

    override fun stop() {
        repository.fetchResults { result, failure ->
            if (failure != null || result == null) {
                presenter.onRetry()
            } else {
                // Only a free lesson without premium gives onEmpty. A free premium result gives
                // onLoadingChanged(true), and a paid non-premium one gives
                // onLoadingChanged(false).
                if (result.isLessonFree && !result.isPremium) {
                    presenter.onEmpty()
                } else {
                    presenter.onLoadingChanged(result.isPremium)
                }
            }
        }
    }

    override fun startPlayer(context: Context, lessonId: Long) {
        // The lesson id travels as the extra that AudioNonPremiumActivity reads in onCreate.
        val intent = Intent(context, AudioNonPremiumActivity::class.java)
        intent.putExtra(
            AudioNonPremiumActivity.BUNDLE_AUDIO_DOCUMENT_ID,
            lessonId
        )
        context.startActivity(intent)
    }

    override fun bindPlayer(context: Context) {
        context.startActivity(Intent(context, OfflineNonPremiumActivity::class.java))
    }

    override fun loadAudio(lessonId: Long, listener: PlayerListener.ResultCallback) {
        repository.loadAudioFile(lessonId, listener)
    }

    override fun loadAudioUrl(lessonId: Long, listener: PlayerListener.ResultCallback) {
        repository.playAudioFile(lessonId, listener)
    }

    override fun pause() {
        repository.cancel()
    }

    override fun playLesson(lesson: DocumentDetails, playAudio: Boolean, lessonId: Long) {
        repository.loadItems(lesson.id) { blocs, failure ->
            if (failure != null || blocs == null) {
                // A null failure with null blocks still yields a throwable, so onError always
                // receives one.
                presenter.onError(failure ?: IllegalStateException("No blocks loaded"))
            } else {
                // The lesson and its blocks are saved only on success, before onCancel tells the
                // presenter.
                repository.saveLesson(lesson, blocs)
                presenter.onCancel()
            }
        }
    }
}
