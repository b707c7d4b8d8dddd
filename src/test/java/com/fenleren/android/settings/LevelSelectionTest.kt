/*
 * Opens LevelSelectionActivity for a signed-in account and clicks the row whose title equals a
 * level's full label from the backend seed. pick() waits for the rows and lays the list out by
 * hand so that row views exist. It then finds the row through its LevelHeaderBinding and clicks
 * it. Each test then checks what that click led to: a result handed back, or a question activity
 * started.
 */
package com.fenleren.android.settings

import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.fenleren.android.R
import com.fenleren.android.awaitStarted
import com.fenleren.android.databinding.LevelHeaderBinding
import com.fenleren.android.settings.level.LevelSelectionActivity
import com.fenleren.android.signInCopyOf
import com.fenleren.android.waitFor
import com.fenleren.studentprofile.modals.LevelYearQuestionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The level selection against the backend stand-in: the selectable levels, the profile's own level handed back to the
 * caller, and another level asked about first.
 */
@RunWith(RobolectricTestRunner::class)
class LevelSelectionTest {
    private val backend = TestBackend.start()

    private fun pick(levelId: Int): LevelSelectionActivity {
        signInCopyOf(backend, 1)
        val activity = Robolectric.buildActivity(LevelSelectionActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.levelRecyclerView)
        // Rows arrive asynchronously, so the adapter may be missing or nearly empty at first.
        waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        list.measure(0, 0)
        // The 10000-pixel height lets every row be laid out. An off-screen row would give a null
        // view holder and fail the !!.
        list.layout(0, 0, 1080, 10000)
        val item = (0 until list.adapter!!.itemCount).map { DataBindingUtil.getBinding<LevelHeaderBinding>(list.findViewHolderForAdapterPosition(it)!!.itemView)!! }
                .first { it.titleText.text == levelName(levelId) }
        item.root.performClick()
        return activity
    }

    /**
     * first throws if the seed has no level with that id.
     */
    private fun levelName(levelId: Int) = backend.store.seed.getAsJsonArray("levels").map { it.asJsonObject }
            .first { it.get("id").asInt == levelId }.get("fullLabel").asString

    @Test
    fun theProfilesOwnLevelIsHandedBackToTheCaller() {
        val levelId = backend.store.account(1).record.getAsJsonArray("studentProfiles")[0].asJsonObject.get("levelId").asInt
        val activity = pick(levelId)
        // The activity finishes on its own after the click, and the wait covers that delay.
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // A missing extra would read as 0, the default passed here.
        assertEquals(levelId, shadowOf(activity).resultIntent.getIntExtra("level_id", 0))
    }

    @Test
    fun anotherLevelIsAskedAboutFirst() {
        // Here the test expects LevelYearQuestionActivity to be started instead of a result being
        // handed back.
        pick(2)
        awaitStarted { it.component?.className == LevelYearQuestionActivity::class.java.name }
    }
}
