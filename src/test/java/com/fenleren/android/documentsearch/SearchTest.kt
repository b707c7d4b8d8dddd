/*
 * Drives SearchFragment in a bare activity against a per-instance TestBackend, signed in as
 * account 1 with a chosen ruby count, by typing into the search field. The number of results is
 * read from the RecyclerView adapter after polling with waitFor, because queries answer
 * asynchronously. Before a result can be clicked, the list is measured and laid out by hand so
 * that findViewHolderForAdapterPosition has holders to return. The contact screen is detected as
 * the contact deep link among the activity's started intents.
 */
package com.fenleren.android.documentsearch

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.fenleren.android.R
import com.fenleren.android.signInCopyOf
import com.fenleren.android.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The search tab against the backend stand-in: three characters or more search the main profile's level and year,
 * and a locked result with no credit left opens the contact screen, also once the last credit is spent.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val backend = TestBackend.start()

    @After
    fun letTheLastAnswersLand() {
        Thread.sleep(300)
        waitFor { true }
    }

    private fun openSearch(rubies: Int): Pair<AppCompatActivity, SearchFragment> {
        // The ruby count is written to the record before the fragment exists, so its first credit
        // fetch already sees it.
        signInCopyOf(backend, 1).record.addProperty("rubies", rubies)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    private fun results(activity: AppCompatActivity) = activity.findViewById<RecyclerView>(R.id.searchRecyclerView)

    @Test
    fun threeCharactersOrMoreSearchTheProfilesLevelAndYear() {
        val (activity, _) = openSearch(rubies = 3)
        // Two characters are below the three-character minimum, so after the wait the adapter must
        // still be empty.
        activity.findViewById<EditText>(R.id.searchDocumentEditText).setText("no")
        Thread.sleep(300)
        waitFor { true }
        assertEquals(0, results(activity).adapter!!.itemCount)

        activity.findViewById<EditText>(R.id.searchDocumentEditText).setText("nombres entiers")
        // "nombres entiers" matches two documents in the seeded data for the profile's level and
        // year.
        waitFor { results(activity).adapter!!.itemCount == 2 }
        activity.findViewById<EditText>(R.id.searchDocumentEditText).setText("introuvable")
        // With no match the empty label becomes visible; this check does not look at the item
        // count.
        waitFor { activity.findViewById<TextView>(R.id.emptySearchTextView).visibility == View.VISIBLE }
    }

    @Test
    fun aLockedResultWithNoCreditLeftOpensTheContactScreen() {
        val (activity, _) = openSearch(rubies = 0)
        activity.findViewById<EditText>(R.id.searchDocumentEditText).setText("nombres entiers")
        waitFor { results(activity).adapter!!.itemCount == 2 }
        // The extra wait lets the credit and lock replies arrive, so the tap sees zero credit
        // rather than a value that is still loading.
        Thread.sleep(300)
        waitFor { true }
        val list = results(activity)
        // The list is measured and laid out by hand so that a view holder exists at position 0 to
        // click.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("fenleren://contact", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun aFreePupilWhoSpentTheLastRubyGetsTheContactScreenForTheNextLockedResult() {
        // Account 1 is made non-premium with a single ruby: the first locked result spends it, and
        // the second must then lead to the contact screen.
        val account = signInCopyOf(backend, 1).apply { record.addProperty("rubies", 1); user.addProperty("premium", false) }
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = screen.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SearchFragment()).commitNow()
        activity.findViewById<EditText>(R.id.searchDocumentEditText).setText("nombres entiers")
        waitFor { results(activity).adapter!!.itemCount == 2 }
        Thread.sleep(300)
        waitFor { true }
        val open = { position: Int ->
            results(activity).run { measure(0, 0); layout(0, 0, 1000, 2000); findViewHolderForAdapterPosition(position)!!.itemView.performClick() }
        }

        open(0)
        waitFor { synchronized(backend.store) { account.record.get("rubies").asInt == 0 } }
        // The first open used the last ruby and did not lead to contact. nextStartedActivity also
        // takes that intent off the queue, so the later peek sees only the second tap's intent.
        assertNotEquals("fenleren://contact", shadowOf(activity).nextStartedActivity.dataString)
        // Pause and resume make the screen pick up the new credit of 0 before the second tap.
        screen.pause().resume()
        Thread.sleep(300)
        waitFor { true }
        open(1)
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("fenleren://contact", shadowOf(activity).nextStartedActivity.dataString)
    }
}
