/*
 * Drives DocumentsFragment for one category inside a bare AppCompatActivity under Robolectric,
 * against a TestBackend started for each test instance. Each test signs in a copy of a seeded
 * account and edits its record under the backend store's lock. It then opens the fragment and
 * polls the grid, the evaluation list and the ruby label with waitFor, because the backend answers
 * asynchronously. Taps are checked through the activity's next started intent, and ruby spending
 * is checked through the account record.
 */
package com.fenleren.android.documents

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.Account
import backend.TestBackend
import com.fenleren.android.coursereader.ui.CourseReaderActivity
import com.fenleren.android.documents.view.DocumentsFragment
import com.fenleren.android.signInCopyOf
import com.fenleren.android.waitFor
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A category's document list against the backend stand-in: the lesson and the evaluation of "Écrire et comparer les
 * nombres" with their lock state, score and the ruby count; a tap unlocks the document with a ruby and opens it.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own backend
     * and store.
     */
    private val backend = TestBackend.start()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun letTheLastAnswersLand() {
        // The sleep gives requests still in flight time to land before the next test starts;
        // waitFor with a condition that is already true passes on its first check.
        Thread.sleep(300)
        waitFor { true }
    }

    /**
     * commitNow runs the transaction synchronously, so the fragment's views exist when this
     * returns. The controller is returned rather than the activity so that a test can pause and
     * resume the screen.
     */
    private fun open(): ActivityController<AppCompatActivity> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content,
                DocumentsFragment.newInstance(1011, "Écrire et comparer les nombres", 2, 1, 1)).commitNow()
        return controller
    }

    /** The lesson's cell of the grid, once the list has its lock state and the ruby count. */
    private fun lessonCell(activity: AppCompatActivity, rubies: Int, locked: Boolean): View {
        val grid = activity.findViewById<RecyclerView>(R.id.courseRecyclerView)
        // All three conditions are checked in one poll, because a bind that has only part of the
        // data (for example the lock state before the ruby count) would otherwise pass a separate
        // check too early.
        waitFor {
            grid.childCount == 1 && rubyCount(activity) == "$rubies" &&
                    (grid.getChildAt(0).findViewById<View>(R.id.lockIcon).visibility == View.VISIBLE) == locked
        }
        assertEquals("Cours", grid.getChildAt(0).findViewById<TextView>(R.id.categoryLabelTextView).text.toString())
        // Tests click this container to open the lesson, so it is returned instead of the cell
        // root.
        return grid.getChildAt(0).findViewById(R.id.categoryContainer)
    }

    /**
     * Each step is null-safe because the outer evaluation list or its inner list may not have laid
     * out a child yet; the result is the first evaluation of the first group, or null.
     */
    private fun evaluationRow(activity: AppCompatActivity): View? = activity.findViewById<RecyclerView>(R.id.evaluationRecyclerView)
            .getChildAt(0)?.findViewById<RecyclerView>(R.id.evaluationListRecyclerView)?.getChildAt(0)

    private fun rubyCount(activity: AppCompatActivity) = activity.findViewById<TextView>(R.id.rubyCountTextView).text.toString()

    /**
     * Synchronizes on backend.store like every other access to account records here, since the
     * backend can change the record while the test reads it.
     */
    private fun rubies(account: Account) = synchronized(backend.store) { account.record.get("rubies").asInt }

    /**
     * A lesson opens as an ACTION_VIEW intent for document 1001, and the package manager must
     * resolve that intent to CourseReaderActivity.
     */
    private fun assertOpensTheLessonInTheReader(intent: Intent) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("fenleren://course/1001", intent.dataString)
        assertEquals(CourseReaderActivity::class.java.name,
                app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
    }

    @Test
    fun aPremiumPupilSeesTheLessonAndTheEvaluationsScoreAndOpensTheLesson() {
        val account = signInCopyOf(backend, 1)
        // The seeded grade of 2 for document 1002 must be added before the fragment loads; the
        // evaluation row is expected to show it as "67 %".
        synchronized(backend.store) { account.record.add("documentGrades", JsonObject().apply { addProperty("1002", 2) }) }
        val activity = open().get()

        assertEquals("Écrire et comparer les nombres", activity.findViewById<TextView>(R.id.categoryNameTextView).text.toString())
        // For this account the lesson arrives unlocked and the counter reads 5.
        val lesson = lessonCell(activity, rubies = 5, locked = false)
        // Each answer rebinds the list: the row is looked up again until the score has arrived.
        waitFor { evaluationRow(activity)?.findViewById<TextView>(R.id.evaluationScoreTextView)?.text.toString() == "67 %" }
        val evaluation = evaluationRow(activity)!!
        assertEquals("Évaluation : les nombres entiers", evaluation.findViewById<TextView>(R.id.evaluationItemNameTextView).text.toString())
        assertEquals(View.VISIBLE, evaluation.findViewById<View>(R.id.evaluationSuccessIcon).visibility)

        // The started intent is read straight after the click, with no polling, so opening an
        // unlocked lesson must start the reader synchronously.
        lesson.performClick()
        assertOpensTheLessonInTheReader(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aFreePupilsLockedLessonSpendsARubyToOpenAndTheCountFollows() {
        val account = signInCopyOf(backend, 4)
        val controller = open()
        val activity = controller.get()

        // The lesson is locked with 2 rubies. The intent is checked at once, while the spend is
        // awaited on the backend: the count goes from 2 to 1 and the unlocked list becomes [1001].
        lessonCell(activity, rubies = 2, locked = true).performClick()
        assertOpensTheLessonInTheReader(shadowOf(activity).nextStartedActivity)
        waitFor { rubies(account) == 1 }
        assertEquals(listOf(1001L), synchronized(backend.store) { account.record.getAsJsonArray("unlockedDocuments").map { it.asLong } })

        // The on-screen count is only expected to read 1 after a pause and resume of the screen,
        // not straight after the tap.
        controller.pause().resume()
        waitFor { rubyCount(activity) == "1" }
    }

    @Test
    fun withNoRubyLeftALockedLessonStaysClosed() {
        val account = signInCopyOf(backend, 4)
        // Zero rubies are set before opening, so the first load already shows 0.
        synchronized(backend.store) { account.record.addProperty("rubies", 0) }
        val activity = open().get()

        lessonCell(activity, rubies = 0, locked = true).performClick()
        // There is no event to await when nothing starts, so the test sleeps, lets pending work
        // run, and then checks that no activity started and the count stayed at 0.
        Thread.sleep(300)
        waitFor { true }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(0, rubies(account))
    }
}
