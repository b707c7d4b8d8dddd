/*
 * Builds the reader's presenter on the provider's executor, then a controller that runs on the
 * executor service. The controller combines a presenter from the presenter package, which wraps
 * the first presenter's decorated view and the context resources, with a document repository built
 * from the context and the school service.
 */
package com.fenleren.android.coursereader

import android.content.Context
import com.decorator.view.PresenterView
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.coursereader.interactor.ReaderCompositeSource
import com.fenleren.android.coursereader.playback.AudioController
import com.fenleren.android.coursereader.repository.DocumentRepository
import com.fenleren.android.coursereader.ui.OfflineContentView
import com.fenleren.android.utils.ExecutorProvider

class CourseReaderModule(
    private val context: Context,
    private val executorFactory: ExecutorProvider,
    private val fenlerenClassService: SchoolApi,
) {

    @Suppress("UNCHECKED_CAST")
    fun createPresenter(): PresenterView<OfflineContentView> = CourseReaderPresenter(this.executorFactory.executor) as PresenterView<OfflineContentView>

    private fun createController() = ExecutingAudioPlaybackListener(
        executorFactory.executorService,
        ReaderCompositeSource(
            com.fenleren.android.coursereader.presenter.CourseReaderPresenter(
                this.context.resources,
                presenter.asDecorated(),
            ),
            DocumentRepository(this.context, this.fenlerenClassService),
        )) as AudioController

    public val presenter = createPresenter()
    /**
     * Must stay below presenter, because properties initialise in declaration order and
     * createController reads presenter; moved above it, asDecorated would be called on a null
     * presenter.
     */
    public val controller = createController()
}
