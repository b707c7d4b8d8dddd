/*
 * Renders DashboardFragment in a bare activity for a parent linked to a child with two activity
 * records. parentOfAChild edits copies of seeded accounts in the backend store: the premium flag,
 * the activity list and an activated link. dashboard() then hosts the fragment, and the tests wait
 * for the asynchronous load to fill the views. A premium child gets document rows and totals; a
 * free one gets the upgrade prompt and "-" placeholders.
 */
package com.fenleren.android.parentdashboard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Account
import backend.TestBackend
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.parentdashboard.view.DashboardFragment
import com.fenleren.android.signInCopyOf
import com.fenleren.android.waitFor
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The parent dashboard tab on its own, against the backend stand-in: a linked child's last seven days.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private val backend = TestBackend.start()

    /**
     * An empty subclass, so Robolectric has a concrete BaseActivity to build as the host.
     */
    class Host : BaseActivity()

    /** A parent linked to a fresh child who worked 25 minutes on maths today and 40 on French yesterday. */
    private fun parentOfAChild(premium: Boolean): Account {
        val child = signInCopyOf(backend, 3)
        child.user.addProperty("premium", premium)
        // Activity dates are Unix seconds. One record is a minute old and the other is 86400
        // seconds older.
        val now = System.currentTimeMillis() / 1000
        child.record.add("activity", JsonArray().apply {
            add(activity(now - 60, 1500, 1, 30, 1001))
            add(activity(now - 86_400, 2400, 2, 50, 2001))
        })
        // The parent is signed in after the child, so it is the current account when the dashboard
        // loads.
        val parent = signInCopyOf(backend, 2)
        backend.store.list("links").add(JsonObject().apply {
            addProperty("id", 100 + child.id); addProperty("parentId", parent.id); addProperty("childId", child.id)
            addProperty("status", "activated")
        })
        return parent
    }

    private fun activity(date: Long, seconds: Int, courseId: Int, experience: Int, documentId: Long) = JsonObject().apply {
        addProperty("date", date); addProperty("duration", seconds); addProperty("courseId", courseId)
        addProperty("experience", experience); addProperty("documentId", documentId)
    }

    private fun dashboard(): View {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views exist when the content view
        // is returned.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, DashboardFragment.newInstance("Marc", true)).commitNow()
        return host.findViewById(android.R.id.content)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun documents(view: View): List<String> {
        val list = view.findViewById<RecyclerView>(R.id.lastConsultedDocumentsRecyclerView)
        // A RecyclerView creates its rows only when laid out, so it is measured and laid out by
        // hand in a 1000 by 3000 area. Only rows that were laid out are read.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.documentNameTextView).text.toString() }
    }

    @Test
    fun aPremiumChildsWeekShowsItsDocumentsAndHighlights() {
        parentOfAChild(premium = true)
        val view = dashboard()
        // The most-viewed course text leaving its "-" placeholder marks the end of loading.
        waitFor { view.text(R.id.mostViewCourseTextView) != "-" }

        assertEquals("Hello Marc", view.text(R.id.welcomeTextView))
        assertEquals("Activity of Tom", view.text(R.id.summaryTitleTextview))
        assertEquals(View.GONE, view.findViewById<View>(R.id.userNotPremiumView).visibility)
        assertEquals(listOf("Écrire les nombres entiers", "La phrase simple"), documents(view))
        // 80 is the sum of the two records' experience, 30 + 50.
        assertEquals("80", view.text(R.id.gainedXpTextView))
        assertEquals("2", view.text(R.id.documentsCountTextView))
        // 1500 + 2400 = 3900 seconds, which the view shows as one hour and five minutes.
        assertEquals("1 h 5 min", view.text(R.id.timeSpentTextView))
        assertEquals("Français", view.text(R.id.mostViewCourseTextView))
        // Three course rows are expected even though the records cover two courses.
        assertEquals(3, view.findViewById<RecyclerView>(R.id.courseRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun aFreeChildGetsTheUpgradePromptAndNoDocumentsOrFigures() {
        parentOfAChild(premium = false)
        val view = dashboard()
        // For a free child, the course adapter being set is the load signal, since the figures
        // stay at "-".
        waitFor { view.findViewById<RecyclerView>(R.id.courseRecyclerView).adapter != null }

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.userNotPremiumView).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.noDocumentTextView).visibility)
        // An empty row list is expected, matching the visible no-document text.
        assertEquals(emptyList<String>(), documents(view))
        assertEquals("-", view.text(R.id.gainedXpTextView))
        assertEquals("-", view.text(R.id.mostViewCourseTextView))
    }
}
