/*
 * Tests the offline library screen under Robolectric. save() stores documents through the reader's
 * controller into the saved-documents store and the Room database. open() builds the library
 * activity. groups() reads its two-level list, expanding each course row to read the document
 * names. The tests check grouping and the level filter, open a saved document in the reader while
 * the backend no longer serves its blocks, and delete the whole library. The library is opened
 * only once every document is stored.
 */
package com.fenleren.android.coursereader

import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import backend.TestBackend
import com.android.a.a.ServiceLocator
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.coursereader.model.DocumentDatabase
import com.fenleren.android.coursereader.ui.CourseReaderActivity
import com.fenleren.android.coursereader.ui.OfflineContentActivity
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.signInCopyOf
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.waitFor
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The offline library against the backend stand-in: documents saved by a premium pupil, grouped by course, filtered
 * by level, one opened in the reader from its stored blocks, and the library deleted.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineContentTest {
    private val backend = TestBackend.start()
    private val app = RuntimeEnvironment.getApplication()

    init {
        // The reader built in the first test binds to this service.
        bindTheAudioServiceAsAndroidDoes()
    }

    @After
    fun letTheLastAnswersLand() {
        Thread.sleep(300)
        waitFor { true }
    }

    /** Saves each document and its blocks as the reader's download does. */
    private fun save(vararg ids: Long) {
        // Signs in once per call, before any fetch, so the saves belong to premium seed account 1.
        signInCopyOf(backend, 1)
        val api = ServiceLocator.get(SchoolApi::class.java)
        // The controller is built directly from the app context, a fresh executor provider and the
        // signed-in API, with no reader activity.
        val controller = CourseReaderModule(app, ExecutorHolder().getExecutorProvider(), api).controller
        ids.forEach { id ->
            var details: DocumentDetails? = null
            api.fetchAnswers(id) { document, _ -> details = document }
            waitFor { details != null }
            // playLesson with false and 0 is the call whose result is awaited in the store. Each
            // save is awaited before the next fetch, so documents are stored one at a time.
            controller.playLesson(details!!, false, 0)
            waitFor { SavedDocumentsStore(app).containsDocument(id) }
        }
    }

    private fun open(): OfflineContentActivity = Robolectric.buildActivity(OfflineContentActivity::class.java).setup().get()

    /** The course label of each group row, and the document names of each group. */
    private fun groups(activity: OfflineContentActivity): Map<String, List<String>> {
        val list = activity.findViewById<RecyclerView>(R.id.rvContentOffline)
        // Compares laid-out rows with adapter items, which expects every row to be on screen. Rows
        // are keyed by course label, so a later row with the same label replaces an earlier one in
        // the map.
        waitFor { list.childCount == list.adapter!!.itemCount }
        return (0 until list.childCount).map { list.getChildAt(it) }
                .associate { row -> row.findViewById<TextView>(R.id.contentLevel).text.toString() to chapterNames(row) }
    }

    private fun chapterNames(row: View): List<String> {
        val chapters = row.findViewById<RecyclerView>(R.id.chapterRecycler)
        // A collapsed row hides its document list; clicking the level container expands it before
        // the names are read.
        if (chapters.visibility != View.VISIBLE) {
            row.findViewById<View>(R.id.levelContainer).performClick()
        }
        waitFor { chapters.childCount == chapters.adapter!!.itemCount }
        return (0 until chapters.childCount).map { chapters.getChildAt(it).findViewById<TextView>(R.id.chapterTitle).text.toString() }
    }

    @Test
    fun savedDocumentsAreGroupedByCourseAndOneOpensOfflineFromItsStoredBlocks() {
        save(1001, 1003, 2001)
        val activity = open()

        // Documents 1001 and 1003 fall under one course and 2001 under another, each group listing
        // its names in this order.
        assertEquals(mapOf("Mathématiques" to listOf("Écrire les nombres entiers", "Fractions simples"),
                "Français" to listOf("La phrase simple")), groups(activity))
        // One level only: there is nothing to filter.
        assertEquals(View.GONE, activity.findViewById<Spinner>(R.id.levelSpinner).visibility)

        val list = activity.findViewById<RecyclerView>(R.id.rvContentOffline)
        val french = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.contentLevel).text == "Français" }
        // Clicking a document starts the reader. Robolectric only records the intent, which is
        // then used to build the reader by hand.
        french.findViewById<RecyclerView>(R.id.chapterRecycler).getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CourseReaderActivity::class.java.name, intent.component!!.className)

        // Offline: the stand-in no longer serves the blocks, the reader shows the stored ones.
        val served = backend.store.seed.getAsJsonObject("blocks").remove("2001")
        try {
            val reader = Robolectric.buildActivity(CourseReaderActivity::class.java, intent).setup().get()
            // The reader must fill its content from the blocks stored by save().
            waitFor { (reader.findViewById<LinearLayout>(R.id.contentLayout).childCount) > 0 }
            val text = texts(reader.findViewById(R.id.contentLayout))
            assertTrue(text.any { it.contains("Une phrase simple contient un seul verbe conjugué.") })
        } finally {
            backend.store.seed.getAsJsonObject("blocks").add("2001", served ?: JsonArray())
        }
    }

    @Test
    fun theLevelFilterKeepsTheDocumentsOfTheChosenLevel() {
        // Three documents across two levels make the filter appear.
        save(1001, 2001, 2201)
        val activity = open()
        val spinner = activity.findViewById<Spinner>(R.id.levelSpinner)
        assertEquals(View.VISIBLE, spinner.visibility)
        waitFor { spinner.selectedView != null }
        // The first entry shows every level; the others are the level names in this order.
        assertEquals(listOf(app.getString(R.string.offline_all_levels), "Sixième", "Cinquième"),
                (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() })

        // Index 2 picks the second level, without animation; only that level's French document
        // remains.
        spinner.setSelection(2, false)
        waitFor { groups(activity).size == 1 }
        assertEquals(mapOf("Français" to listOf("Le récit d'aventure")), groups(activity))

        // Index 0 brings back all levels: both French documents show again, alongside the other
        // course's group.
        spinner.setSelection(0, false)
        waitFor { groups(activity).size == 2 }
        assertEquals(listOf("La phrase simple", "Le récit d'aventure"), groups(activity)["Français"])
    }

    @Test
    fun deletingEmptiesTheLibraryAndTheStoredBlocks() {
        save(1001, 2001)
        val activity = open()
        assertEquals(2, groups(activity).size)

        // Deleting clears the store and the database in the background, hence the waits below.
        activity.findViewById<View>(R.id.deleteButton).performClick()

        val store = SavedDocumentsStore(app)
        // An empty store loads null rather than an empty list.
        waitFor { store.loadDocuments() == null }
        val database = Room.databaseBuilder(app, DocumentDatabase::class.java, "fenleren-document-database")
                .allowMainThreadQueries().build()
        waitFor { database.documentDao().loadBlocks(1001).blockingGet().isEmpty() }
        assertTrue(database.documentDao().loadBlocks(2001).blockingGet().isEmpty())
        // The empty-state layout takes the place of the list and the delete button.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.offlineNoContentLayout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rvContentOffline).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.deleteButton).visibility)
        assertFalse(store.containsDocument(1001))
        // The activity also starts another screen, whose MESSAGE extra carries the cleared
        // message.
        assertEquals(app.getString(R.string.offline_cleared_message),
                shadowOf(activity).nextStartedActivity.getStringExtra("MESSAGE"))
    }

    /**
     * Same tree walk as in the reader tests: TextView texts depth-first in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
