/*
 * Drives the join-school flow end to end with a started TestBackend. A student signs in, searches
 * schools through the JoinSchoolQuestViewModel presenter, loads the classes and joins one, then
 * loads the class ranking through MySchoolRankingModule and unsubscribes. Each screen class only
 * records what its presenter hands it. The test polls those fields with waitFor because the
 * presenters answer later, not during the call. The order matters: a search must return a school
 * before loadClasses, and joinClass needs the level that showClasses recorded. The last checks
 * read the backend store directly.
 */
package com.fenleren.android.myschool

import backend.TestBackend
import com.android.a.a.ServiceLocator
import com.fenleren.android.classes.ClassSchoolRanking
import com.fenleren.android.classes.FenlerenClassWrapper
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.CurriculumSource
import com.fenleren.android.curriculum2.LevelLoader
import com.fenleren.android.myschool.joinschoolquest.JoinSchoolQuestViewModel
import com.fenleren.android.myschool.joinschoolquest.b.SchoolViewModel
import com.fenleren.android.myschool.joinschoolquest.b.SearchSchoolView
import com.fenleren.android.myschool.joinschoolquest.contract.ClassInformation
import com.fenleren.android.myschool.myschoolranking.MySchoolRankingModule
import com.fenleren.android.myschool.myschoolranking.student.StudentRankingView
import com.fenleren.android.myschool.myschoolranking.student.StudentViewModel
import com.fenleren.android.signInCopyOf
import com.fenleren.android.summary.ErrorObserver
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The join-school flow and the class ranking as their modules wire them, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MySchoolTest {
    /**
     * Started as a field initializer, so it runs before api is looked up in ServiceLocator on the
     * next line.
     */
    private val backend = TestBackend.start()
    private val api = ServiceLocator.get(SchoolApi::class.java)

    /**
     * Records the last values the search presenter pushes. The loading, error and selection
     * callbacks are ignored, so a failed search leaves every field unset.
     */
    private class SearchScreen : SearchSchoolView {
        var schools: List<SchoolViewModel>? = null
        var classes: List<ClassInformation>? = null
        var level = 0
        var joined: FenlerenClassWrapper? = null
        var noResults = false
        override fun showSchools(schools: List<SchoolViewModel>) { this.schools = schools }
        override fun showSelectedClass(fenlerenClass: FenlerenClassWrapper) { joined = fenlerenClass }
        override fun showClasses(levelId: Int, classes: List<ClassInformation>) { level = levelId; this.classes = classes }
        override fun showSearchError() {}
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showNoResults() { noResults = true }
        override fun showClassSelection() {}
    }

    /**
     * Records the students and the ranking separately, because they come from two separate loads
     * that the test checks together.
     */
    private class RankingScreen : StudentRankingView {
        var students: List<StudentViewModel>? = null
        var ranking: ClassSchoolRanking? = null
        override fun showLoading() {}
        override fun showEmpty() {}
        override fun showStudents(students: List<StudentViewModel>) { this.students = students }
        override fun showRanking(ranking: ClassSchoolRanking) { this.ranking = ranking }
        override fun showError() {}
    }

    @Test
    fun aStudentFindsTheSchoolJoinsAClassByItsNameSeesTheRankingAndLeaves() {
        val student = signInCopyOf(backend, 1)
        val module = JoinSchoolQuestViewModel(ExecutorHolder().executorProvider, api,
                ServiceLocator.get(LevelLoader::class.java), ServiceLocator.get(CurriculumSource::class.java))
        val search = SearchScreen()
        // Presenting the screen first gives the presenter's later callbacks a place to land.
        module.searchSchoolView.present(search)

        // The unmatched query goes first, and the test expects showNoResults for it. The next wait
        // only passes once showSchools has been called.
        module.presenter.searchSchools("nowhere at all")
        waitFor { search.noResults }
        module.presenter.searchSchools("moulin lyon")
        waitFor { search.schools != null }
        // single() fails the test if the two-word query matches more than one school.
        val school = search.schools!!.single()
        assertEquals("Collège Jean Moulin", school.schoolName)

        module.presenter.loadClasses()
        waitFor { search.classes != null }
        // The class list is checked against the seeded count of 51. Picking by display name keeps
        // the join independent of list order.
        assertEquals(51, search.classes!!.size)
        val picked = search.classes!!.first { it.classDisplayName == "6e B" }

        // joinClass takes the school id, the level id recorded by showClasses, and the picked
        // class's className rather than its display name.
        module.presenter.joinClass(school.schoolId, search.level, picked.className)
        waitFor { search.joined != null }
        val joined = search.joined!!.fenlerenClass
        assertEquals("6e B", joined.displayedClassName)

        val ranking = MySchoolRankingModule(RuntimeEnvironment.getApplication(), ExecutorHolder().executorProvider, api,
                ServiceLocator.get(ErrorObserver::class.java))
        val screen = RankingScreen()
        ranking.rankingView.present(screen)
        ranking.presenter.loadClassStudents(joined.id)
        ranking.presenter.loadSchoolRanking(joined.id)
        // The two loads are started back to back, so the wait covers both fields before any
        // assertion.
        waitFor { screen.students != null && screen.ranking != null }
        assertEquals(listOf("Me"), screen.students!!.map { it.name })
        // The ranking on StudentViewModel is text, hence the string "1".
        assertEquals("1", screen.students!!.single().ranking)
        assertEquals(1, screen.ranking!!.classGroupRanking!!.rank)

        // After unsubscribing, the student must disappear from the members array of every class in
        // the store. The wait polls the store because the removal shows up asynchronously.
        ranking.presenter.unsubscribe()
        waitFor { backend.store.list("classes").none { c -> c.asJsonObject.getAsJsonArray("members").any { it.asInt == student.id } } }
        // The profile's fenlerenClass entry must still exist and be JSON null. If the key were
        // removed, get would return null and this line would throw.
        assertTrue(student.record.getAsJsonArray("studentProfiles")[0].asJsonObject.get("fenlerenClass").isJsonNull)
    }
}
