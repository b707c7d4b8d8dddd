/*
 * Relays each load event it receives as a LoadListener to one call on the OfflineContentView, so
 * the view reflects the current load state. No state is kept here: every callback forwards
 * directly, and the resources passed in are held but never read by these methods.
 */
package com.fenleren.android.coursereader.presenter

import android.content.res.Resources
import com.fenleren.android.api.document.DocumentBlockApi
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.coursereader.playback.LoadListener
import com.fenleren.android.coursereader.ui.OfflineContentView

/**
 * This class is responsible for the course reader presentation logic. It displays appropriate views
 * to the user based on the course reader load state.
 */
class CourseReaderPresenter(private val resources: Resources,
                            private val courseReaderView: OfflineContentView) : LoadListener {

    /* ==============================================================================================
    LifeCycle.
    */

    override fun onStart() {
        courseReaderView.showProgress()
    }

    override fun onComplete() {
        courseReaderView.showProgress()
    }

    override fun onEmpty() {
        // Called when a load yields nothing, so the view switches to its empty state.
        courseReaderView.showEmptyState()
    }

    override fun onCancel() {
        courseReaderView.hideProgress()
    }

    /* ==============================================================================================
    Display.
     */

    override fun onItemsLoaded(blocks: List<DocumentBlockApi>) {
        // Blocks are handed to the view unchanged, in whatever order the loader delivered them.
        courseReaderView.showBlocks(blocks)
    }

    override fun onLessonReady(documentDetails: DocumentDetails) {
        courseReaderView.showDocument(documentDetails)
    }

    override fun onLoadingChanged(loading: Boolean) {
        courseReaderView.setLoading(loading)
    }

    override fun onError(throwable: Throwable) {
        courseReaderView.showProgress()
    }

    override fun onRetry() {
        // A retry clears the loading flag rather than showing progress.
        courseReaderView.setLoading(false)
    }

}
