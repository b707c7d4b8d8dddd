/*
 * Sets up a pending seat by hand on a signed-in parent copy, plus a pending link to a fresh pupil
 * copy. It then hosts CoursesFragment in a bare activity so the seat offer appears. The pupil and
 * seat fields are filled only by offer(), so each test must call it before linked() or the checks
 * read them. Accepting and declining are then checked on the backend's JSON records.
 */
package com.fenleren.classes

import android.view.View
import backend.Account
import backend.TestBackend
import com.fenleren.android.R
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.signInCopyOf
import com.fenleren.android.waitFor
import com.fenleren.classes.screen.CoursesFragment
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A parent's seat request as the pupil's course list shows it: accepted, the pupil is premium and linked; declined,
 * the seat is free again.
 */
@RunWith(RobolectricTestRunner::class)
class SeatOfferTest {
    private val backend = TestBackend.start()

    /**
     * Gives the fragment a BaseActivity to attach to, with no screen of its own.
     */
    class Host : BaseActivity()

    private lateinit var pupil: Account
    private lateinit var seat: JsonObject

    /** A parent asks a fresh free pupil to take his free seat; the pupil opens the course list. */
    private fun offer(): View {
        val parent = signInCopyOf(backend, 2)
        pupil = signInCopyOf(backend, 4)
        // The first seat with status none is marked pending for the pupil, the state a parent's
        // request leaves it in.
        seat = parent.record.getAsJsonArray("seats").map { it.asJsonObject }.first { it.get("status").asString == "none" }
        seat.addProperty("status", "pending")
        seat.addProperty("userId", pupil.id)
        // The link's id is 200 plus the pupil's id, and its status is pending.
        backend.store.list("links").add(JsonObject().apply {
            addProperty("id", 200 + pupil.id); addProperty("parentId", parent.id); addProperty("childId", pupil.id)
            addProperty("status", "pending")
        })
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so the offer view exists when it is
        // looked up.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CoursesFragment.create(false, false, false)).commitNow()
        val offer = host.findViewById<View>(R.id.availableSiegeView)
        // The offer becomes visible only once the fragment has loaded the pending seat.
        waitFor { offer.visibility == View.VISIBLE }
        return offer
    }

    private fun linked() = backend.store.list("links").any {
        it.asJsonObject.get("childId").asInt == pupil.id && it.asJsonObject.get("status").asString == "activated"
    }

    @Test
    fun thePupilAcceptsTheSeatAndBecomesPremium() {
        val offer = offer()
        offer.findViewById<View>(R.id.acceptButton).performClick()

        // The offer hides right after the click, before the backend's changes arrive.
        assertEquals(View.GONE, offer.visibility)
        // The stand-in answers from its own thread: what it changes is awaited together.
        waitFor { seat.get("status").asString == "accepted" && pupil.user.get("premium").asBoolean && linked() }
    }

    @Test
    fun thePupilDeclinesAndTheSeatIsFreeAgain() {
        val offer = offer()
        offer.findViewById<View>(R.id.denyButton).performClick()

        // Declining must reset the seat to none with userId 0 and remove the pupil's link, all
        // awaited together.
        waitFor { seat.get("status").asString == "none" && seat.get("userId").asInt == 0 && backend.store.list("links").none { it.asJsonObject.get("childId").asInt == pupil.id } }
        assertFalse(pupil.user.get("premium").asBoolean)
    }
}
