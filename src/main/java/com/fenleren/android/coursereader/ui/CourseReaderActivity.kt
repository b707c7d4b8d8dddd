/*
 * Shows one course document in a full-screen reader and acts as the view that a presenter from
 * CourseReaderModule drives through callbacks such as showDocument, showBlocks, setLoading and
 * hideProgress. onStart either preloads a document by the id in a deep link or shows the details
 * passed in the intent. showDocumentDetails then wires the offline download and reader buttons,
 * the audio button and the summary sheet around the current document id. showBlocks renders the
 * content tree and the summary, and hides the loader once every page signal has completed. The
 * companion holds the sheet and the current id, which the nested sheet listener reads for
 * analytics.
 */
package com.fenleren.android.coursereader.ui

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.android.a.a.ServiceLocator
import com.facebook.shimmer.ShimmerFrameLayout
import com.gordonwong.materialsheetfab.DimOverlayFrameLayout
import com.gordonwong.materialsheetfab.MaterialSheetFab
import com.gordonwong.materialsheetfab.MaterialSheetFabEventListener
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.api.document.DocumentBlockApi
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.common.view.Fab
import com.fenleren.android.coursereader.CourseReaderModule
import com.fenleren.android.coursereader.CourseReaderResources
import com.fenleren.android.coursereader.SavedDocumentsStore
import com.fenleren.android.coursereader.SummaryRenderer
import com.fenleren.android.coursereader.audio.AudioPlayerView
import com.fenleren.android.coursereader.audio.PlayerListener
import com.fenleren.android.coursereader.audio.viewmodel.AudioViewModel
import com.fenleren.android.coursereader.databinding.AbstractCourseReaderBinding
import com.fenleren.android.coursereader.viewmodel.DocumentReaderViewModel
import com.fenleren.android.document3.DocumentRenderer
import com.fenleren.android.document3.PageProcessedSignal
import com.fenleren.android.events.AnalyticsTracker
import com.fenleren.android.html.ContentTreeBuilder
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList

class CourseReaderActivity : BaseActivity(), PlayerListener.ResultCallback, OfflineContentView {

    /**
     * Set in onCreate. The two view models below are set only in showDocumentDetails, so
     * setLoading relies on a document having been shown first.
     */
    private lateinit var binding: AbstractCourseReaderBinding
    private lateinit var courseReaderModule : CourseReaderModule
    private lateinit var audioViewModel: AudioViewModel
    private lateinit var offlineViewModel : DocumentReaderViewModel

    /**
     * These are kept in the companion, not on the instance, so the nested
     * SummaryMaterialSheetListener, which has no outer reference, can read currentDocumentId.
     */
    companion object {
        private var materialSheet : MaterialSheetFab<Fab>? = null
        private var currentDocumentId : Long? = null

        fun start(context: Context, documentDetails: DocumentDetails) {
            context.startActivity(createIntent(context, documentDetails))
        }

        /**
         * The details go under "DOCUMENT_DETAILS", the same key onStart reads back with
         * getParcelableExtra when the intent carries no deep link.
         */
        fun createIntent(context: Context, documentDetails: DocumentDetails) : Intent {
            val intent = Intent(context, CourseReaderActivity::class.java)
            intent.putExtra("DOCUMENT_DETAILS", documentDetails)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires requestWindowFeature before any content is set, so this has to come
        // before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        overridePendingTransition(0, 0)

        binding = DataBindingUtil.setContentView(this, CourseReaderResources.Layout.course_reader_activity)
        // The module gets this activity, an executor provider and the SchoolApi taken from
        // ServiceLocator. Its presenter is tied to the activity's start and presents to this view.
        courseReaderModule = CourseReaderModule(this, ExecutorHolder().getExecutorProvider(), ServiceLocator.get(SchoolApi::class.java))
        courseReaderModule.presenter.observeOnStart(this).present(this)
    }

    override fun onStart() {
        super.onStart()
        val uri = intent.data
        // A deep link carries the document id as its first path segment. That path only preloads
        // the document, and the details arrive later through showDocument. A link without a
        // numeric first segment is treated as no link.
        val documentId = uri?.pathSegments?.firstOrNull()?.toLongOrNull()
        if (documentId != null) {
            courseReaderModule.controller.preload(documentId)
        } else {
            // Without a usable deep link, the details passed by createIntent are shown at once. If
            // there are none, nothing is shown.
            val documentDetails : DocumentDetails? = intent.getParcelableExtra("DOCUMENT_DETAILS")
            documentDetails?.let {
                showDocumentDetails(documentDetails)
            }
        }
        // The click goes through onBackPressed, so an open summary sheet is closed before the
        // activity finishes.
        findViewById<ImageView>(CourseReaderResources.Id.backButton).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Called from onStart and from showDocument, so each call creates the view models, click
     * listeners and sheet again for the new details. The id is recorded first because the buttons,
     * the store lookups and analytics all read currentDocumentId.
     */
    private fun showDocumentDetails(documentDetails: DocumentDetails) {
        currentDocumentId = documentDetails.id
        courseReaderModule.controller.release(documentDetails.id)
        binding.titleText.text = documentDetails.name
        // Only audio documents get the action button and the scroll-driven fading of the player.
        if (documentDetails.hasAudio) {
            binding.actionButton.visibility = View.VISIBLE
            observeScroll()
        }
        courseReaderModule.controller.seekTo(documentDetails.id)
        offlineViewModel = DocumentReaderViewModel(application, courseReaderModule.controller)
        findViewById<AppCompatButton>(CourseReaderResources.Id.offlineDownloaderButton).setOnClickListener { view ->
            showAnimatedLoader()
            offlineViewModel.openDocument(view, documentDetails, false)
        }
        findViewById<AppCompatButton>(CourseReaderResources.Id.offlineReaderButton).setOnClickListener {
            startActivity(Intent(this@CourseReaderActivity, OfflineContentActivity::class.java))
        }
        // This activity is passed as the PlayerListener.ResultCallback, so onResult receives the
        // audio URL. For an audio document, a pending download for the same id is then cancelled.
        audioViewModel = AudioViewModel(application, courseReaderModule.controller, this)
        currentDocumentId?.let {
            if (documentDetails.hasAudio) {
                audioViewModel.cancelDownload(it)
            }
        }
        // An audio document starts its audio download. Otherwise, a document already in
        // SavedDocumentsStore opens the offline list, and any other document starts the offline
        // download behind the animated loader. Id 0 is used when no id is set.
        findViewById<AppCompatButton>(CourseReaderResources.Id.fakeAudioButton).setOnClickListener { view ->
            if (documentDetails.hasAudio) {
                audioViewModel.onDownloadClick(view, this, documentDetails.id)
            } else {
                val savedDocumentsStore = SavedDocumentsStore(this)
                if (savedDocumentsStore.containsDocument(currentDocumentId ?: 0)) {
                    startActivity(Intent(this@CourseReaderActivity, OfflineContentActivity::class.java))
                } else {
                    showAnimatedLoader()
                    offlineViewModel.openDocument(view, documentDetails, false)
                }
            }
        }

        val sheetColor = resources.getColor(CourseReaderResources.Color.sheetBackground)
        val fabColor = resources.getColor(CourseReaderResources.Color.fabBackground)

        val fab = findViewById<Fab>(CourseReaderResources.Id.fab)
        val sheet = findViewById<CardView>(CourseReaderResources.Id.fabSheet)
        val overlay = findViewById<DimOverlayFrameLayout>(CourseReaderResources.Id.overlay)
        // The sheet is stored in the companion so onBackPressed and scrollToTag can close it.
        materialSheet = MaterialSheetFab(fab, sheet, overlay, sheetColor, fabColor)
        materialSheet?.setEventListener(SummaryMaterialSheetListener())
        updateOfflineButtons()
    }

    override fun showProgress() {
        finishWithToast(CourseReaderResources.Strings.errorMessage)
    }

    override fun showDocument(documentDetails: DocumentDetails) {
        showDocumentDetails(documentDetails)
    }

    /**
     * The builder produces both the content tree and the summary blocks. The content is rendered
     * into contentLayout and the summary into summaryLayout.
     */
    override fun showBlocks(blocs : List<DocumentBlockApi>) {
        var builder = ContentTreeBuilder(blocs)
        val root = builder.build()
        // Each start loads the document again: what an earlier load showed is cleared first.
        binding.contentLayout.removeAllViews()
        findViewById<LinearLayout>(CourseReaderResources.Id.summaryLayout).removeAllViews()
        root?.let {
            val pages = LinkedList<PageProcessedSignal>()
            DocumentRenderer(this).renderBlock(pages, binding.contentLayout, it)
            awaitPages(pages)
        }
        // A null summary list leaves the FAB alone, and an empty one hides it. Each summary block
        // gets its own page list and wait, so hideLoaderView may run several times, and each run
        // only sets GONE again.
        builder.results?.let { summaryBlocks ->
            if (summaryBlocks.isEmpty()) {
                binding.fab.hide()
            } else {
                summaryBlocks.forEach { block ->
                    val pages = LinkedList<PageProcessedSignal>()
                    SummaryRenderer(this).addBlock(pages, findViewById<LinearLayout>(CourseReaderResources.Id.summaryLayout), block)
                    awaitPages(pages)
                }
            }
        }
    }

    /**
     * The merged Completable completes once every page's subject has completed, and completes at
     * once for an empty list. Error and completion both hide the loader so it never stays up.
     * Results are observed on the main thread because the callback changes views.
     */
    private fun awaitPages(pages : List<PageProcessedSignal>) {
        val completables = ArrayList<Completable>()
        pages.forEach { completables.add(it.subject) }
        Completable.merge(completables)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy (
                    onError = { hideLoaderView() },
                    onComplete = { hideLoaderView() }
            )
    }

    /**
     * Forwards the same flag to both view models.
     */
    override fun setLoading(loading: Boolean) {
        offlineViewModel.setOfflineMode(loading)
        audioViewModel.downloading = loading
    }

    /**
     * Refreshing here picks up a document saved while the activity was in the background, for
     * example after returning from OfflineContentActivity.
     */
    override fun onResume() {
        super.onResume()
        hideAnimatedLoader()
        updateOfflineButtons()
    }

    override fun onBackPressed() {
        val currentSheet = materialSheet
        // A first back press only closes an open sheet. Otherwise the audio is stopped before
        // finishing, and the exit animation replaces the default one.
        if (currentSheet?.isSheetVisible() == true) {
            materialSheet?.hideSheet()
        } else {
            findViewById<AudioPlayerView>(CourseReaderResources.Id.audioPremiumPlayerView).stopAudio()
            super.onBackPressed()
            overridePendingTransition(0, CourseReaderResources.Animation.exit)
        }
    }

    override fun hideProgress() {
        // Runs on the UI thread because views are changed. The Handler created inside it therefore
        // posts to the main looper, and after 3000 ms the animated loader disappears, leaving the
        // success view showing until then.
        runOnUiThread {
            ServiceLocator.get(AnalyticsTracker::class.java).trackClick("ecommerce","download","" + currentDocumentId)
            findViewById<ProgressBar>(CourseReaderResources.Id.indeterminateAnimatedBar).visibility = View.GONE
            findViewById<LinearLayout>(CourseReaderResources.Id.successLoaderView).visibility = View.VISIBLE
            updateOfflineButtons()
            Handler().postDelayed({ hideAnimatedLoader() }, 3000)
        }
    }

    /**
     * Exactly one of the two offline buttons is visible: the reader when the current id is in
     * SavedDocumentsStore, otherwise the downloader.
     */
    private fun updateOfflineButtons() {
        val savedDocumentsStore = SavedDocumentsStore(this)
        if (savedDocumentsStore.containsDocument(currentDocumentId ?: 0)) {
            findViewById<AppCompatButton>(CourseReaderResources.Id.offlineDownloaderButton).visibility = View.GONE
            findViewById<AppCompatButton>(CourseReaderResources.Id.offlineReaderButton).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatButton>(CourseReaderResources.Id.offlineDownloaderButton).visibility = View.VISIBLE
            findViewById<AppCompatButton>(CourseReaderResources.Id.offlineReaderButton).visibility = View.GONE
        }
    }

    override fun showEmptyState() {
        finish()
    }

    override fun onFailure(throwable: Throwable) {
        // Ignored
    }

    /**
     * loaderAnimated covers the offline download, while the separate loader view covers content
     * rendering and is hidden by awaitPages.
     */
    private fun showAnimatedLoader() {
        findViewById<View>(CourseReaderResources.Id.loaderAnimated).visibility = View.VISIBLE
    }

    private fun hideAnimatedLoader() {
        findViewById<View>(CourseReaderResources.Id.loaderAnimated).visibility = View.GONE
    }

    private fun hideLoaderView() {
        findViewById<View>(CourseReaderResources.Id.loader).visibility = View.GONE
    }

    private class SummaryMaterialSheetListener : MaterialSheetFabEventListener() {

        override fun onShowSheet() {}

        override fun onSheetShown() {
            ServiceLocator.get(AnalyticsTracker::class.java).trackClick("document", "sommaire", "" + currentDocumentId)
        }

        override fun onHideSheet() {}

        override fun onSheetHidden() {}
    }

    /**
     * The tag must match a TextView inside contentLayout, because scrollToView takes a non-null
     * View. The shimmer around the target is stopped 500 ms later, after the smooth scroll has had
     * time to run.
     */
    fun scrollToTag(viewId: String) {
        val view = binding.contentLayout.findViewWithTag<TextView>(viewId)
        scrollToView(binding.scrollView, view)
        if (materialSheet?.isSheetVisible() == true) {
            materialSheet?.hideSheet()
        }
        Handler().postDelayed(ShimmerStopRunnable(view), 500)
    }

    /**
     * Expects the text view's grandparent to be a ShimmerFrameLayout; the cast fails for any other
     * layout.
     */
    private class ShimmerStopRunnable(val view: TextView) : Runnable {
        override fun run() {
            (view!!.parent.parent as ShimmerFrameLayout).stopShimmer()
        }
    }

    /**
     * Scrolls so the view sits one fifth of the visible height below the top. For example, an
     * offset of 2000 and a height of 1000 scroll to 1800.
     */
    private fun scrollToView(scrollView: NestedScrollView, view: View) {
        val childOffset = Point()
        val parent = view.parent
        accumulateOffset(scrollView, parent, view, childOffset)
        val screenHeight = scrollView.height
        scrollView.smoothScrollTo(0, childOffset.y - screenHeight / 5)
    }

    // Adds up the position of each view inside its parent until the ancestor is reached
    private fun accumulateOffset(ancestor: ViewGroup, child: ViewParent, descendant: View, accumulatedOffset: Point) {
        // Every parent up to the ancestor must be a ViewGroup. For example, a view at top 40
        // inside a layout at top 300, whose parent is the scroll view, gives y = 40 + 300 = 340.
        val parent = child as ViewGroup
        accumulatedOffset.x += descendant.left
        accumulatedOffset.y += descendant.top
        if (parent == ancestor) {
            return
        }
        accumulateOffset(ancestor, parent.parent, parent, accumulatedOffset)
    }

    /**
     * Called with the URL the audio view model resolves. Playback happens in the same player view
     * that onBackPressed stops.
     */
    override fun onResult(audioUrl: String) {
        findViewById<AudioPlayerView>(CourseReaderResources.Id.audioPremiumPlayerView).playAudio(audioUrl)
    }

    /**
     * Replaces the download button with the player in the same place.
     */
    fun showAudioPlayer() {
        findViewById<AppCompatButton>(CourseReaderResources.Id.fakeAudioButton).visibility = View.GONE
        val player = findViewById<AudioPlayerView>(CourseReaderResources.Id.audioPremiumPlayerView)
        player.visibility = View.VISIBLE
    }

    private fun observeScroll() {
        findViewById<NestedScrollView>(CourseReaderResources.Id.contentScrollView).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(view: NestedScrollView, i: Int, i2: Int, i3: Int, i4: Int) {
                // i2 is the new vertical scroll position, and each pixel removes 0.01 of opacity.
                // A scroll of 50 gives alpha 0.5, and a scroll of 100 gives 0.
                findViewById<AudioPlayerView>(CourseReaderResources.Id.audioPremiumPlayerView).alpha = (1 + i2 * (-0.01)).toFloat()
            }
        })
    }
}
