/*
 * Signs in copies of backend accounts and drives three profile screens with Robolectric. It checks
 * each outcome on the backend's JSON: the switch screen's result token, the parent's seats array
 * and the links list. Each test first signs in the parent copy of account 2. After the screen
 * finishes, the seat and link checks read that copy's record.
 */
package com.fenleren.android.switchprofile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Account
import backend.TestBackend
import com.google.gson.JsonObject
import com.fenleren.android.R
import com.fenleren.android.addprofile.view.AddProfileActivity
import com.fenleren.android.addprofile.view.LinkProfileActivity
import com.fenleren.android.network.ApiClient
import com.fenleren.android.signInCopyOf
import com.fenleren.android.switchprofile.view.SwitchProfileActivity
import com.fenleren.android.token.Token
import com.fenleren.android.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Switching to a linked account, creating a child profile on a free seat (from the add-profile deep link), and
 * linking an existing student by e-mail, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilesTest {
    private val backend = TestBackend.start()

    /**
     * Measures and lays the list out over a phone-sized area so view holders exist before they are
     * looked up by position.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    @Test
    fun aParentSwitchesToTheLinkedChildWhoseTokenLogsInAsTheChild() {
        val parent = signInCopyOf(backend, 2)
        // Under the store's lock, a copy of account 3 is added and linked to the parent with
        // status activated. The child's id is the parent's id plus 1000, and the link uses the
        // same number as its own id.
        val child = synchronized(backend.store) {
            val record = backend.store.account(3).record.deepCopy()
            record.getAsJsonObject("user").addProperty("id", parent.id + 1000)
            record.getAsJsonObject("user").addProperty("email", "child${parent.id}@example.com")
            backend.store.accounts.add(Account(record))
            backend.store.list("links").add(JsonObject().apply {
                addProperty("id", parent.id + 1000); addProperty("parentId", parent.id)
                addProperty("childId", parent.id + 1000); addProperty("status", "activated")
            })
            record
        }
        val activity = Robolectric.buildActivity(SwitchProfileActivity::class.java,
                Intent().putExtra(SwitchProfileActivity.CURRENT_USER_ID, parent.id)).setup().get()
        val profiles = activity.findViewById<RecyclerView>(R.id.profileRecyclerView)
        // At least two items are needed, because every position but the last is searched below.
        waitFor { (profiles.adapter?.itemCount ?: 0) >= 2 }
        assertEquals("Marc Dupont", activity.findViewById<TextView>(R.id.parentUserName).text.toString())

        // The last adapter position is left out of the search for the row named Tom Dupont.
        val tom = (0 until profiles.adapter!!.itemCount - 1).map { profiles.laidOut().findViewHolderForAdapterPosition(it)!!.itemView }
                .first { it.findViewById<TextView>(R.id.userName).text.toString() == "Tom Dupont" }
        tom.performClick()
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result carries a Token. Fetching the current user with its short-lived token must
        // return the child's e-mail, which shows the switch produced a session for the child.
        val token = shadowOf(activity).resultIntent.getSerializableExtra("intent_token") as Token
        assertEquals(child.getAsJsonObject("user").get("email").asString,
                ApiClient.createApi().getCurrentUser(token.getShortLivedToken()!!).blockingGet().email)
    }

    @Test
    fun theAddProfileLinkCreatesAChildOnTheFreeSeat() {
        val parent = signInCopyOf(backend, 2)
        // The link's path names seat 2, the seat checked after creation.
        val activity = Robolectric.buildActivity(AddProfileActivity::class.java,
                Intent(Intent.ACTION_VIEW, Uri.parse("fenleren://subscription/2/famille-annuel/android"))).setup().get()
        // The level choices must be loaded before the form is filled.
        waitFor { activity.findViewById<androidx.appcompat.widget.AppCompatSpinner>(R.id.levelSpinner).adapter != null }
        val create = activity.findViewById<Button>(R.id.createButton)

        // A two-letter first name keeps create disabled. A five-letter one enables it after
        // validation, which the test waits for.
        activity.findViewById<EditText>(R.id.studentFirstName).setText("Lu")
        assertTrue(!create.isEnabled)
        activity.findViewById<EditText>(R.id.studentFirstName).setText("Lucie")
        waitFor { create.isEnabled }
        create.performClick()
        waitFor { activity.isFinishing }

        // Seat 2 must now be accepted and point to a new account named Lucie, which is linked to
        // the parent.
        val seat = parent.record.getAsJsonArray("seats").map { it.asJsonObject }.first { it.get("id").asInt == 2 }
        assertEquals("accepted", seat.get("status").asString)
        val child = backend.store.account(seat.get("userId").asInt)
        assertEquals("Lucie", child.user.get("firstName").asString)
        assertTrue(backend.store.list("links").any { it.asJsonObject.get("parentId").asInt == parent.id && it.asJsonObject.get("childId").asInt == child.id })
    }

    @Test
    fun linkingAStudentByEmailAsksForTheSeatAndRefusesAnInvalidEmail() {
        val parent = signInCopyOf(backend, 2)
        val activity = Robolectric.buildActivity(LinkProfileActivity::class.java, Intent().putExtra("seat_id_key", 2)).setup().get()
        val validate = activity.findViewById<Button>(R.id.validateButton)

        // An address with no top-level domain keeps validate disabled. The next one has spaces and
        // capitals yet is accepted and finds account 4, so the input is trimmed and matched
        // without regard to case.
        activity.findViewById<EditText>(R.id.studentEmail).setText("gratuit@example")
        assertTrue(!validate.isEnabled)
        activity.findViewById<EditText>(R.id.studentEmail).setText(" Gratuit@Example.com ")
        validate.performClick()
        waitFor { activity.isFinishing }

        val seat = parent.record.getAsJsonArray("seats").map { it.asJsonObject }.first { it.get("id").asInt == 2 }
        // Linking an existing student leaves the seat pending, holding that student's id.
        assertEquals("pending", seat.get("status").asString)
        assertEquals(4, seat.get("userId").asInt)
    }
}
