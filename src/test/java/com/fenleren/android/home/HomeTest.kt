/*
 * Drives HomeActivity under Robolectric against a TestBackend whose store each test edits before
 * opening home. A test signs in an account copy, may add profiles, parent-child links or a school
 * year, and then opens home through a link that must resolve to HomeActivity. Helpers find the one
 * visible fragment of a type, lay out a RecyclerView so that its rows bind, and take
 * started-for-result intents from the application's shadow. The class runs IO on the calling
 * thread by default. The deep-link tests turn IO threads back on for their body and restore
 * calling-thread IO in finally, so the tests after them are unaffected.
 */
package com.fenleren.android.home

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.Account
import backend.TestBackend
import com.fenleren.android.R
import com.fenleren.android.awaitStarted
import com.fenleren.android.account.AccountFragment
import com.fenleren.android.addprofile.view.AddProfileActivity
import com.fenleren.android.common.MessageActivity
import com.fenleren.android.documentnavigation.courses.CourseRepository
import com.fenleren.android.documents.view.DocumentsFragment
import com.fenleren.android.documentsearch.SearchFragment
import com.fenleren.android.parentdashboard.view.DashboardFragment
import com.fenleren.android.parentdashboard.view.customviews.UserNotPremiumView
import com.fenleren.android.rubies.RubyRulesActivity
import com.fenleren.android.settings.level.LevelSelectionActivity
import com.fenleren.android.signInCopyOf
import com.fenleren.android.waitFor
import com.fenleren.chapternavigation.view.ChapterNavigationFragment
import com.fenleren.classes.screen.CoursesFragment
import com.fenleren.studentprofile.modals.generic.SelectProfileVariantActivity
import com.fenleren.studentprofile.newyear.NewYearActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Home against the backend stand-in: the tabs of a student and of a parent, the course list, a course's chapter tree
 * down to a category's documents, back through those layers, the deep links, a load failure and the new school year.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts its own backend.
     */
    private val backend = TestBackend.start()

    @After
    fun letTheLastAnswersLand() {
        // Sleeps first and then runs a waitFor pass, so answers that arrive during the sleep are
        // handled before the next test begins.
        Thread.sleep(300)
        waitFor { true }
    }

    /** Opens home from a link, as the manifest resolves it. */
    private fun open(link: String = "fenleren://home"): HomeActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Fails unless the package manager resolves the link to HomeActivity, so every link opened
        // here also checks the manifest's intent filters.
        assertEquals(HomeActivity::class.java.name, RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        // setup() takes the activity through create, start and resume, and the waitFor pass runs
        // before the caller reads any screen.
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().also { waitFor { true } }
    }

    private fun HomeActivity.bar() = findViewById<BottomNavigationView>(R.id.bottomNavigationView)

    /**
     * The bar's item ids in menu order, for example action_home, action_search, action_account for
     * a student.
     */
    private fun HomeActivity.tabs() = (0 until bar().menu.size()).map { bar().menu.getItem(it).itemId }

    /**
     * single throws both when no added, visible fragment of the type exists and when two do, so
     * every call also asserts that there is exactly one.
     */
    private inline fun <reified T : Fragment> HomeActivity.shown(): T =
        supportFragmentManager.fragments.filterIsInstance<T>().single { it.isAdded && !it.isHidden }

    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView binds only the rows that fit its bounds. An exact 1000 by 4000 pixel
        // measure and layout makes every row of these short lists bind. For a row outside those
        // bounds, findViewHolderForAdapterPosition gives null and the !! throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun startedForResult(requestCode: Int, screen: Class<*>): Intent {
        var started: Intent? = null
        waitFor {
            // Each read removes one entry from the started-for-result queue, and the sequence ends
            // when the queue is empty. Entries that match neither the request code nor the
            // activity class are consumed and lost. If nothing matches, started stays null and the
            // wait tries again.
            started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivityForResult }
                .firstOrNull { it.requestCode == requestCode && it.intent.component?.className == screen.name }?.intent
            started != null
        }
        return started!!
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    private inline fun <reified T : Fragment> HomeActivity.awaitShown(): T {
        // Waits until a visible, added fragment of type T exists, and shown() then checks that
        // there is only one.
        waitFor { supportFragmentManager.fragments.any { it is T && it.isAdded && !it.isHidden } }
        return shown()
    }

    /** The course list's rows, once the list and the seat offer have answered: the list shows, with no error. */
    private fun HomeActivity.courseRows(): List<View> {
        val courses = shown<CoursesFragment>().view!!
        val list = courses.findViewById<RecyclerView>(R.id.coursesRecyclerView)
        // A set adapter means the list has answered. The 300 ms sleep and the following pass give
        // the seat offer's answer time to land before the visibility checks.
        waitFor { list.adapter != null }
        Thread.sleep(300)
        waitFor { true }
        // A visible list together with a gone error view means that neither answer failed.
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, courses.findViewById<View>(R.id.fragment_courses_errorview).visibility)
        return rows(list)
    }

    @Test
    fun aStudentGetsTheCourseListSearchAndAccountTabsThatTheBarSwitches() {
        signInCopyOf(backend, 1)
        val home = open()

        // A student's bar has home, search and account, in that order, and opens on the course
        // list.
        assertEquals(listOf(R.id.action_home, R.id.action_search, R.id.action_account), home.tabs())
        home.shown<CoursesFragment>()

        home.bar().selectedItemId = R.id.action_search
        waitFor { true }
        home.shown<SearchFragment>()
        home.bar().selectedItemId = R.id.action_account
        waitFor { true }
        home.shown<AccountFragment>()

        // Back from the account tab returns to the home tab instead of closing the activity.
        home.onBackPressed()
        waitFor { true }
        assertEquals(R.id.action_home, home.bar().selectedItemId)
        home.shown<CoursesFragment>()
    }

    @Test
    fun aParentGetsTheDashboardCourseListOfTheirChildAndAccountTabs() {
        val parent = signInCopyOf(backend, 2)
        synchronized(backend.store) {
            // Builds a child from a deep copy of account 3's record, leaving account 3 itself
            // unchanged. Its first student profile is moved to level 2 with curriculum L2 and the
            // readable level Cinquième. That profile becomes the user's main profile.
            val record = backend.store.account(3).record.deepCopy()
            val profile = record.getAsJsonArray("studentProfiles")[0].asJsonObject
            profile.addProperty("levelId", 2)
            profile.addProperty("partialCurriculumIdentifier", "L2")
            profile.getAsJsonObject("readable").addProperty("level", "Cinquième")
            record.getAsJsonObject("user").add("mainProfile", profile)
            // One more than the largest id in the store, so the child's id is new; for example, a
            // largest id of 3 gives the child 4.
            record.getAsJsonObject("user").addProperty("id", backend.store.accounts.maxOf { it.id } + 1)
            backend.store.accounts.add(Account(record))
            backend.store.list("links").add(JsonObject().apply {
                // The link id is 800 plus the parent's id, for example 802 for parent id 2. The
                // activated status ties the new child to the signed-in parent.
                addProperty("id", 800 + parent.id); addProperty("parentId", parent.id)
                addProperty("childId", record.getAsJsonObject("user").get("id").asInt); addProperty("status", "activated")
            })
        }
        val home = open()

        // A parent's bar leads with the dashboard and has no search tab.
        assertEquals(listOf(R.id.action_dashboard, R.id.action_home, R.id.action_account), home.tabs())
        home.shown<DashboardFragment>()
        home.bar().selectedItemId = R.id.action_home
        waitFor { true }
        // With a premium parent the upgrade view stays gone, and the course list shows the child's
        // three Cinquième courses.
        assertEquals(View.GONE, home.shown<CoursesFragment>().view!!.findViewById<View>(R.id.parentNotPremiumView).visibility)
        assertEquals(3, home.courseRows().size)
        assertEquals("Cinquième", home.shown<CoursesFragment>().view!!.findViewById<TextView>(R.id.levelTextView).text.toString())
        // The third course's chapter tree has a single category, Le Moyen Âge.
        home.courseRows()[2].performClick()
        waitFor { true }
        val tree = home.shown<ChapterNavigationFragment>().view!!.findViewById<RecyclerView>(R.id.chaptersRecyclerView)
        waitFor { tree.adapter?.itemCount == 1 }
        assertEquals("Le Moyen Âge", text(rows(tree)[0], R.id.categoryTitleTextview))
        home.onBackPressed()

        // After leaving the chapter tree, back from the account tab goes to the dashboard, the
        // parent's first tab, not to home.
        home.bar().selectedItemId = R.id.action_account
        home.onBackPressed()
        waitFor { true }
        assertEquals(R.id.action_dashboard, home.bar().selectedItemId)
        home.shown<DashboardFragment>()
    }

    @Test
    fun aParentWithoutPremiumNorPremiumChildSeesTheUpgradeInsteadOfCourses() {
        // Clears premium on the signed-in parent's user, with no child linked. The courses tab
        // then shows the upgrade view and hides the list.
        signInCopyOf(backend, 2).user.addProperty("premium", false)
        val home = open()

        home.bar().selectedItemId = R.id.action_home
        waitFor { true }
        val courses = home.shown<CoursesFragment>().view!!
        assertEquals(View.VISIBLE, courses.findViewById<UserNotPremiumView>(R.id.parentNotPremiumView).visibility)
        assertEquals(View.GONE, courses.findViewById<View>(R.id.coursesRecyclerView).visibility)
    }

    @Test
    fun theCourseListShowsTheStudentsLevelAndCoursesWithTheirProgress() {
        signInCopyOf(backend, 1)
        val home = open()

        val rows = home.courseRows()
        assertEquals("Sixième", home.shown<CoursesFragment>().view!!.findViewById<TextView>(R.id.levelTextView).text.toString())
        assertEquals(listOf("Mathématiques", "Français", "Histoire-Géographie"), rows.map { text(it, R.id.course_text_view) })
        val mathsProgress = rows[0].findViewById<android.view.ViewGroup>(R.id.item_course_progress)
        // A course's progress bar holds one child per segment, each with a layout weight.
        // Mathématiques has two segments weighted 1 and 2, and Français has an empty bar.
        assertEquals(listOf(1f, 2f), (0 until mathsProgress.childCount).map {
            (mathsProgress.getChildAt(it).layoutParams as android.widget.LinearLayout.LayoutParams).weight })
        assertEquals(0, rows[1].findViewById<android.view.ViewGroup>(R.id.item_course_progress).childCount)
    }

    @Test
    fun aCoursesChapterTreeHasTeachingTabsAndExpandsToTheDocumentListOfACategory() {
        signInCopyOf(backend, 1)
        val home = open()
        home.courseRows()[0].performClick()
        waitFor { true }

        val chapters = home.shown<ChapterNavigationFragment>().view!!
        val tabs = chapters.findViewById<TabLayout>(R.id.teaching_tabs)
        assertEquals(listOf("Enseignement commun", "Approfondissement"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val tree = chapters.findViewById<RecyclerView>(R.id.chaptersRecyclerView)
        // Keeps only rows that are laid out with a nonzero width and whose title is shown, so
        // collapsed or hidden rows drop out of the list.
        val titles = { rows(tree).filter { it.width > 0 && it.findViewById<View>(R.id.categoryTitleTextview).isShown }.map { text(it, R.id.categoryTitleTextview) } }
        waitFor { tree.adapter != null }
        assertEquals(listOf("Nombres entiers et décimaux", "Fractions"), titles())
        tabs.getTabAt(1)!!.select()
        // The second teaching tab holds one chapter. Back on the first tab the adapter holds four
        // rows, though only the two top chapters' titles show.
        waitFor { tree.adapter!!.itemCount == 1 }
        assertEquals(listOf("Problèmes ouverts"), titles())
        tabs.getTabAt(0)!!.select()
        waitFor { tree.adapter!!.itemCount == 4 }

        // Clicking the container of the first row expands it, and the visible titles become that
        // chapter and its category. Clicking the category row opens its documents with category id
        // 1011.
        rows(tree)[0].findViewById<View>(R.id.container).performClick()
        assertEquals(listOf("Nombres entiers et décimaux", "Écrire et comparer les nombres"), titles())
        rows(tree)[1].performClick()
        waitFor { true }
        assertEquals(1011L, home.shown<DocumentsFragment>().arguments!!.getLong("extra_category_id"))

        // Two backs leave the documents and then the chapter tree, and both fragments are removed,
        // not just hidden.
        home.onBackPressed()
        home.onBackPressed()
        waitFor { true }
        home.shown<CoursesFragment>()
        assertTrue(home.supportFragmentManager.fragments.none { it is ChapterNavigationFragment || it is DocumentsFragment })
    }

    @Test
    fun aVariantAnsweredOnOpeningACourseDropsTheTeachingsTheCourseListCarried() {
        signInCopyOf(backend, 1)
        val home = open()
        home.courseRows()[0].performClick()
        // Opening the course asks for a profile variant with request code 1230. Handing back
        // RESULT_OK with no data is the answer.
        val variants = startedForResult(1230, SelectProfileVariantActivity::class.java)
        shadowOf(home).receiveResult(variants, Activity.RESULT_OK, null)
        waitFor { true }
        // The answer drops the teachings, but the open chapter screen keeps its tabs, and one
        // chosen there still shows the course's chapters.
        val shown = home.shown<ChapterNavigationFragment>().view!!
        shown.findViewById<TabLayout>(R.id.teaching_tabs).getTabAt(1)!!.select()
        waitFor { shown.findViewById<RecyclerView>(R.id.chaptersRecyclerView).adapter?.itemCount == 4 }
        home.onBackPressed()
        waitFor { true }

        // Reopened after the answer, the course shows no teaching tabs, and the tree shows all
        // four rows of its chapters.
        home.courseRows()[0].performClick()
        waitFor { true }
        val chapters = home.shown<ChapterNavigationFragment>().view!!
        assertEquals(View.GONE, chapters.findViewById<View>(R.id.teaching_tabs).visibility)
        val tree = chapters.findViewById<RecyclerView>(R.id.chaptersRecyclerView)
        waitFor { tree.adapter?.itemCount == 4 }
    }

    @Test
    fun aLoadFailureShowsTheRetryDialog() {
        val account = signInCopyOf(backend, 1)
        synchronized(backend.store) {
            // Adds an activated link from parent id 999_999 to this student. With it, loading home
            // fails and MessageActivity shows the error_retry text.
            backend.store.list("links").add(JsonObject().apply {
                addProperty("id", 900 + account.id); addProperty("parentId", 999_999)
                addProperty("childId", account.id); addProperty("status", "activated")
            })
        }
        open()

        awaitStarted { it.component?.className == MessageActivity::class.java.name }.let {
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_retry), it.getStringExtra("MESSAGE"))
        }
    }

    @Test
    fun deepLinksOpenTheirScreensWithTheLinksIdsOnceTheUserHasLoaded() {
        signInCopyOf(backend, 1)
        // Only this test's body runs IO on background threads. finally restores calling-thread IO
        // even if an assertion fails.
        TestBackend.ioThreadsBack()
        try {
            deepLinksOpenTheirScreens()
        } finally {
            TestBackend.ioOnCallingThread()
        }
    }

    private fun deepLinksOpenTheirScreens() {
        // After the category id 1021 and the name Fractions, the path segments 1 and 2 arrive as
        // the level and school year ids. The last segment, 11, is not checked.
        val home = open("fenleren://category/1021/Fractions/1/2/11")
        waitFor { home.tabs().isNotEmpty() }
        val documents = home.awaitShown<DocumentsFragment>().arguments!!
        assertFalse(home.isFinishing)
        assertEquals(1021L, documents.getLong("extra_category_id"))
        assertEquals(listOf(1, 2), listOf(documents.getInt("extra_level_id"), documents.getInt("extra_schoolyear_id")))
        assertEquals("Fractions", documents.getString("extra_category_name"))

        open("fenleren://open_course/x/2")
        // The second path segment, 2, becomes the current course that the repository reports.
        waitFor { CourseRepository.isValid().blockingGet()?.id == 2 }

        open("fenleren://levels")
        // Level selection is started with request code 3211, and profile creation with 654.
        startedForResult(3211, LevelSelectionActivity::class.java)
        open("fenleren://create_profile")
        startedForResult(654, AddProfileActivity::class.java)
        open("fenleren://search").run {
            awaitShown<SearchFragment>()
            assertEquals(R.id.action_search, bar().selectedItemId)
        }
        open("fenleren://courses").awaitShown<CoursesFragment>()
        open("fenleren://account").awaitShown<AccountFragment>()
    }

    @Test
    fun aCategoryLinkMissingItsIdsLeavesHomeOnTheCourseList() {
        signInCopyOf(backend, 1)
        TestBackend.ioThreadsBack()
        try {
            // Without the level and school year segments the link opens no documents, and home
            // stays on the course list.
            val home = open("fenleren://category/1021/Fractions")
            home.awaitShown<CoursesFragment>()
            home.courseRows()
            assertTrue(home.supportFragmentManager.fragments.none { it is DocumentsFragment })
        } finally {
            TestBackend.ioOnCallingThread()
        }
    }

    /** The one screen that the container shows. */
    private fun HomeActivity.alone(): Fragment = supportFragmentManager.fragments.single { it.id == R.id.main_container && !it.isHidden }

    /**
     * Selects the tab, runs a waitFor pass, and returns the container's only visible screen.
     */
    private fun HomeActivity.tap(tab: Int): Fragment = bar().run { selectedItemId = tab; waitFor { true }; alone() }

    @Test
    fun afterAHomeLinkEachTabShowsItsScreenAlone() {
        signInCopyOf(backend, 1)
        open("fenleren://courses").run {
            assertTrue(alone() is CoursesFragment)
            assertTrue(tap(R.id.action_search) is SearchFragment)
            assertTrue(tap(R.id.action_account) is AccountFragment)
        }

        // Each open builds a new activity, so signing in account 2 between opens makes the next
        // home a parent's home, which starts on the dashboard.
        signInCopyOf(backend, 2)
        open("fenleren://dashboard").run {
            assertTrue(alone() is DashboardFragment)
            assertTrue(tap(R.id.action_account) is AccountFragment)
            assertTrue(tap(R.id.action_home) is CoursesFragment)
        }
        open("fenleren://account").run {
            assertTrue(alone() is AccountFragment)
            assertTrue(tap(R.id.action_home) is CoursesFragment)
        }
    }

    @Test
    fun theRubyCountOfTheCourseListsBarOpensTheRubyRules() {
        signInCopyOf(backend, 1)
        val count = open().shown<CoursesFragment>().view!!.findViewById<TextView>(R.id.rubyCountTextView)
        // The ruby count arrives as 5 from the backend. Clicking it starts RubyRulesActivity.
        waitFor { count.text.toString() == "5" }

        count.performClick()

        awaitStarted { it.component?.className == RubyRulesActivity::class.java.name }
    }

    @Test
    fun homesSearchTabSearchesTheStudentsDocuments() {
        signInCopyOf(backend, 1)
        val home = open()
        home.bar().selectedItemId = R.id.action_search
        waitFor { true }

        val search = home.shown<SearchFragment>().view!!
        search.findViewById<EditText>(R.id.searchDocumentEditText).setText("nombres entiers")
        val results = search.findViewById<RecyclerView>(R.id.searchRecyclerView)
        // Typing into the field runs the search with no submit step, and "nombres entiers" yields
        // two results.
        waitFor { results.adapter?.itemCount == 2 }
    }

    @Test
    fun openingACourseInAnOldSchoolYearAsksAboutTheNewOne() {
        val account = signInCopyOf(backend, 1)
        // Sets the student's profile school year to the store's first school year. Opening a
        // course then starts NewYearActivity instead of the chapter tree.
        account.record.getAsJsonArray("studentProfiles")[0].asJsonObject
            .add("schoolyear", backend.store.list("schoolYears")[0])
        val home = open()

        home.courseRows()[0].performClick()

        awaitStarted { it.component?.className == NewYearActivity::class.java.name }
    }

    companion object {
        /**
         * The whole class runs IO on the calling thread, and the threads come back after its last
         * test.
         */
        @BeforeClass @JvmStatic fun ioOnCallingThread() = TestBackend.ioOnCallingThread()
        @AfterClass @JvmStatic fun ioThreadsBack() = TestBackend.ioThreadsBack()
    }
}
