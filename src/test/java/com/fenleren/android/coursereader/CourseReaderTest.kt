/*
 * Tests the course reader activity under Robolectric against a test backend, using two helpers
 * shared with the other reader tests. One helper binds the audio service so the reader's player
 * view can connect; the other signs in a seed account and fetches document 1001. Each test signs
 * in first, then builds the reader from document details or from a deep link by id. It waits for
 * the content to be filled asynchronously and reads back what is shown by walking the view tree.
 * The cases cover block order and the summary, an activity restart, an empty block, a
 * free-lessons-only account and offline saving.
 */
package com.fenleren.android.coursereader

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.room.Room
import backend.Backend
import backend.TestBackend
import com.android.a.a.ServiceLocator
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.coursereader.audio.AudioPlayerService
import com.fenleren.android.coursereader.model.DocumentDatabase
import com.fenleren.android.coursereader.ui.CourseReaderActivity
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.signInCopyOf
import com.fenleren.android.waitFor
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The host binds the player views to the app's own audio service, as Android does; returns that service. */
fun bindTheAudioServiceAsAndroidDoes(): AudioPlayerService {
    val app = RuntimeEnvironment.getApplication()
    // create() runs onCreate only; the service is never started until a test calls onStartCommand
    // itself.
    val service = Robolectric.buildService(AudioPlayerService::class.java).create().get()
    // Without this mapping, Robolectric's bindService has no binder to hand to the connection.
    // With it, every bind to this component receives the binder of the service created here, so
    // the views and the tests talk to the same instance.
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, AudioPlayerService::class.java),
            service.onBind(Intent(app, AudioPlayerService::class.java)))
    return service
}

/** Signs in a fresh copy of a seed account, then fetches the details of document 1001, which the reader opens with. */
fun signInAndFetchTheDocument(backend: Backend, seedAccountId: Int): DocumentDetails {
    signInCopyOf(backend, seedAccountId)
    var details: DocumentDetails? = null
    // The second callback argument is ignored and only the details are kept. waitFor polls until
    // the callback has set them, and the !! below relies on that wait having seen them set.
    ServiceLocator.get(SchoolApi::class.java).fetchAnswers(1001) { document, _ -> details = document }
    waitFor { details != null }
    return details!!
}

/**
 * The course reader against the backend stand-in: a premium pupil reads a document's blocks and its summary and
 * saves it, then a second one, for offline reading; a pupil whose account reads free lessons only is sent out of the
 * reader.
 */
@RunWith(RobolectricTestRunner::class)
class CourseReaderTest {

    private val backend = TestBackend.start()

    init {
        // Bound in init so the binding exists before any test method builds a reader.
        bindTheAudioServiceAsAndroidDoes()
    }

    @After
    fun letTheLastAnswersLand() {
        Thread.sleep(300)
        waitFor { true }
    }

    /**
     * Collects TextView texts depth-first in child order, so the list follows the order of a
     * vertical layout. Buttons count too, being TextViews; views that are neither yield an empty
     * list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Counts the ImageViews in the tree, ImageButtons included, since they are ImageViews.
     */
    private fun images(view: View): Int = when (view) {
        is ImageView -> 1
        is ViewGroup -> (0 until view.childCount).sumOf { images(view.getChildAt(it)) }
        else -> 0
    }

    @Test
    fun aPremiumPupilReadsEachBlockOfTheDocumentInOrderWithItsSummary() {
        val details = signInAndFetchTheDocument(backend, 1)
        val activity = Robolectric.buildActivity(CourseReaderActivity::class.java,
                CourseReaderActivity.createIntent(RuntimeEnvironment.getApplication(), details)).setup().get()
        val content = activity.findViewById<LinearLayout>(R.id.contentLayout)
        // Blocks are added after the activity is set up, so the test waits for at least eight
        // texts before reading them.
        waitFor { texts(content).size >= 8 }

        // Blank and padded texts are dropped. Filtering by the expected list keeps order and
        // repeats, so the equality below fails on a missing, duplicated or reordered block while
        // ignoring any other label.
        val shown = texts(content).map { it.trim() }.filter { it.isNotEmpty() }
        // Title, texts, the box's text, the image's caption, the labelled box's label and text, the badge and its text.
        val expected = listOf("Écrire un nombre entier", "Un nombre entier s'écrit avec les chiffres de 0 à 9.",
                "Dans 4 582, le chiffre 5 est celui des centaines.", "Retenir : 4 582 = 4 000 + 500 + 80 + 2.",
                "L'abaque des nombres entiers", "Key point", "On groupe les chiffres par trois : 12 345 678.",
                "Definition", "Un nombre entier n'a pas de virgule.")
        assertEquals(expected, shown.filter { it in expected })
        assertEquals(expected.size, shown.filter { it in expected }.size)
        assertTrue(images(content) >= 1)
        // The summary sheet lists the document's entries, its title among them.
        assertTrue(texts(activity.findViewById(R.id.bottomSheet)).any { it.contains("Écrire un nombre entier") })
        assertEquals(details.name, activity.findViewById<TextView>(R.id.titleText).text.toString())

        // The summary button opens the sheet; an entry of the summary closes it again.
        val sheet = activity.findViewById<View>(R.id.cardView)
        // The sheet starts hidden. Each toggle is followed by a second of idling on the paused
        // main looper so its animation has ended before visibility is read.
        assertEquals(View.INVISIBLE, sheet.visibility)
        activity.findViewById<View>(R.id.fab).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, sheet.visibility)
        // Summary entries carry their id as a string tag; clicking the entry tagged 10002 must
        // close the sheet.
        activity.findViewById<LinearLayout>(R.id.bottomSheet).findViewWithTag<View>("10002").performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.INVISIBLE, sheet.visibility)
    }

    @Test
    fun aDocumentLeftAndOpenedAgainShowsEachBlockOnce() {
        val details = signInAndFetchTheDocument(backend, 1)
        val reader = Robolectric.buildActivity(CourseReaderActivity::class.java,
                CourseReaderActivity.createIntent(RuntimeEnvironment.getApplication(), details)).setup()
        val content = reader.get().findViewById<LinearLayout>(R.id.contentLayout)
        val summary = reader.get().findViewById<LinearLayout>(R.id.bottomSheet)
        // Both the content and the summary must be filled before their texts are kept for
        // comparison.
        waitFor { texts(content).size >= 8 && summary.childCount > 0 }
        val shown = texts(content) to texts(summary)

        // The app is left and come back to: the activity stops and starts again, and loads the document again.
        val first = content.getChildAt(0)
        reader.pause().stop().restart().resume()
        // Whichever happens, the texts of both views must match the first load exactly, so a
        // reload that appends the blocks a second time fails.
        waitFor { content.getChildAt(0) !== first || texts(content).size > shown.first.size }
        assertEquals(shown, texts(content) to texts(summary))
    }

    @Test
    fun theDocumentListsDeepLinkOpensTheDocumentWithItsBlocks() {
        signInAndFetchTheDocument(backend, 1)
        // Built from the document id alone rather than from fetched details; the reader must still
        // show the document's name and its blocks.
        val activity = Robolectric.buildActivity(CourseReaderActivity::class.java,
                IntentFactory(RuntimeEnvironment.getApplication()).getCourseIntent(1001)).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.titleText).text.toString() == "Écrire les nombres entiers" }
        waitFor { texts(activity.findViewById(R.id.contentLayout)).any { it.contains("Un nombre entier s'écrit avec les chiffres") } }
    }

    @Test
    fun aDocumentWithAnEmptyAuthorBookBlockStillShowsItsOtherBlocks() {
        // The seed keeps the blocks of document 1003 as a JSON array, and the extra block with
        // empty content is added to it.
        val blocks = backend.store.seed.getAsJsonObject("blocks").getAsJsonArray("1003")
        val authorBook = JsonParser.parseString("""{"id": 10099, "parentId": 10005, "blockTypeId": 83, "finalContent": "",
                "position": 4, "containsMathjax": false, "parentTypeId": 1}""")
        // The seed is changed only under the store's lock, both here and when the block is
        // removed.
        synchronized(backend.store) { blocks.add(authorBook) }
        try {
            signInAndFetchTheDocument(backend, 1)
            val activity = Robolectric.buildActivity(CourseReaderActivity::class.java,
                    IntentFactory(RuntimeEnvironment.getApplication()).getCourseIntent(1003)).setup().get()
            // The reader must still render the other blocks of 1003 beside the block with empty
            // content.
            waitFor { texts(activity.findViewById(R.id.contentLayout)).any { it.contains("Dans 3/4, on prend 3 parts sur 4.") } }
        } finally {
            // Removed in finally so the seed is as before even when the wait fails.
            synchronized(backend.store) { blocks.remove(authorBook) }
        }
    }

    @Test
    fun aPupilWhoseAccountReadsFreeLessonsOnlyIsSentOutOfTheReader() {
        // Seed account 6 reads free lessons only. The reader finishes itself once it learns this,
        // so the test only waits for isFinishing.
        val details = signInAndFetchTheDocument(backend, 6)
        val activity = Robolectric.buildActivity(CourseReaderActivity::class.java,
                CourseReaderActivity.createIntent(RuntimeEnvironment.getApplication(), details)).setup().get()
        waitFor { activity.isFinishing }
    }

    @Test
    fun aPremiumPupilSavesTheDocumentForOfflineReadingThenASecondOne() {
        val details = signInAndFetchTheDocument(backend, 1)
        val activity = Robolectric.buildActivity(CourseReaderActivity::class.java,
                CourseReaderActivity.createIntent(RuntimeEnvironment.getApplication(), details)).setup().get()
        // The premium flag arrives with the current user; the download is offered once it has.
        Thread.sleep(500)
        waitFor { true }
        activity.findViewById<View>(R.id.offlineDownloaderButton).performClick()

        // A new store over the activity must see what the reader saved.
        val store = SavedDocumentsStore(activity)
        waitFor { store.containsDocument(1001) }
        // Opens the database file by name. Main-thread queries are allowed because the test runs
        // on the main thread, and blockingGet waits for the Rx result.
        val database = Room.databaseBuilder(activity, DocumentDatabase::class.java, "fenleren-document-database")
                .allowMainThreadQueries().build()
        // Thirteen stored blocks are expected for document 1001 from the seed.
        assertEquals(13, database.documentDao().loadBlocks(1001).blockingGet().size)
        waitFor { activity.findViewById<View>(R.id.offlineReaderButton).visibility == View.VISIBLE }

        // A second document, opened from the list by its deep link, is not saved yet: it offers the download.
        val second = Robolectric.buildActivity(CourseReaderActivity::class.java,
                IntentFactory(activity).getCourseIntent(1003)).setup().get()
        waitFor { second.findViewById<TextView>(R.id.titleText).text.toString() == "Fractions simples" }
        // Saving 1001 must not mark 1003 as saved: before 1003's own download, its reader button
        // stays hidden.
        assertEquals(View.GONE, second.findViewById<View>(R.id.offlineReaderButton).visibility)
        Thread.sleep(500)
        waitFor { true }
        second.findViewById<View>(R.id.offlineDownloaderButton).performClick()
        waitFor { store.containsDocument(1003) }
        waitFor { second.findViewById<View>(R.id.offlineReaderButton).visibility == View.VISIBLE }
        // After the download, the reader swaps the download button for the offline reader button.
        assertEquals(View.GONE, second.findViewById<View>(R.id.offlineDownloaderButton).visibility)
    }
}
