/*
 * Calls the app's remote services against a started TestBackend, with a fresh login token before
 * every test. Most services answer through a callback that takes a value and an error. The generic
 * await helper turns each such call into a blocking result, so a test can chain one answer into
 * the next request. IO runs on the calling thread for the whole class and is restored after it.
 */
package com.fenleren.android.network

import backend.TestBackend
import com.fenleren.android.api.document.DocumentBlockApi
import com.fenleren.android.cache.timed.FenlerenRemoteRepository
import com.fenleren.android.category.model.Category
import com.fenleren.android.categoryloading.ProgressIdsFetcher
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.counting.RxCountLoader
import com.fenleren.android.model.login.EmailPassword
import com.fenleren.android.remote.search.SearchRepository
import com.fenleren.android.api.dto.EvaluationApi
import com.fenleren.android.api.dto.EvaluationResponse
import com.fenleren.android.api.dto.PreciseAnswerApi
import com.fenleren.android.api.dto.QcmAnswerApi
import com.fenleren.android.repository.exercise.ExerciseRepositoryImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The locator's services (SchoolApi, SearchApi, UnlockedDocumentsService, CountLoader, EvaluationRepository) against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteServicesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun ioOnCallingThread() = TestBackend.ioOnCallingThread()

        @AfterClass
        @JvmStatic
        fun ioThreadsBack() = TestBackend.ioThreadsBack()
    }

    init {
        // Started in the constructor, so each test instance gets the backend before the @Before
        // login runs.
        TestBackend.start()
    }

    @Before
    fun signIn() {
        TokenStorage.saveToken(ApiClient.createApi().login(EmailPassword("gratuit@example.com", "gratuit123")).execute().body()!!)
    }

    /**
     * Hands the service a callback that queues its single (value, error) pair, then blocks for up
     * to ten seconds. On timeout, poll returns null and the !! fails the test. A reported error is
     * rethrown so the test fails with it. The queue holds one answer, so a second callback
     * arriving before the poll would make add throw.
     */
    private fun <T> await(call: ((T?, Throwable?) -> Unit) -> Unit): T? {
        val answers = ArrayBlockingQueue<Pair<T?, Throwable?>>(1)
        call { value, error -> answers.add(value to error) }
        val (value, error) = answers.poll(10, TimeUnit.SECONDS)!!
        if (error != null) throw error
        return value
    }

    @Test
    fun unlockingADocumentSpendsOneRubyOnce() {
        val before = await<Int> { RxCountLoader().loadCount(it) }!!

        // Unlocking the same document twice must lower the count by exactly one, compared with the
        // count read first.
        ProgressIdsFetcher().unlockDocument(2001)
        ProgressIdsFetcher().unlockDocument(2001)

        assertEquals(before - 1, await<Int> { RxCountLoader().loadCount(it) })
    }

    @Test
    fun searchFindsTheDocumentsOfTheLevelAndYearWhoseNameHasEveryWord() {
        // The callback type is written out so that await's T can be inferred as SearchResult.
        val found = await { cb: (com.fenleren.android.search.SearchResult?, Throwable?) -> Unit ->
            SearchRepository().search("nombres entiers", 1, 2, cb)
        }!!.results.map { it.name }

        assertEquals(listOf("Écrire les nombres entiers", "Évaluation : les nombres entiers"), found)
        // The same words with the second argument changed from 1 to 2 must find nothing.
        assertEquals(0, await { cb: (com.fenleren.android.search.SearchResult?, Throwable?) -> Unit ->
            SearchRepository().search("nombres entiers", 2, 2, cb)
        }!!.results.size)
    }

    @Test
    fun anEvaluationsAnswersAreCorrectedAgainstItsSolutions() {
        val repository = ExerciseRepositoryImpl()
        // The evaluation must have exactly one application, and its id addresses both answers
        // below.
        val application = await<EvaluationApi> { repository.fetchEvaluation(1002, it) }!!.applications!!.single()

        val right = await<EvaluationResponse> {
            // A multiple-choice answer for exercise 7001, given as a map of option keys to ticked
            // state. The backend must judge it a success.
            repository.updateAnswer(application.id, QcmAnswerApi(mapOf("1" to true, "2" to false, "3" to false), null, "7001"), it)
        }!!
        // A precise answer for exercise 7007, which the backend must judge unsuccessful.
        val wrong = await<EvaluationResponse> { repository.updateAnswer(application.id, PreciseAnswerApi("41", null, "7007"), it) }!!

        assertEquals(9, application.exercises!!.size)
        assertTrue(right.isExerciseSuccessful("7001"))
        assertFalse(wrong.isExerciseSuccessful("7007"))
    }

    @Test
    fun theSchoolApiGivesACoursesChaptersAChaptersDocumentsAndTheirBlocks() {
        val repository = FenlerenRemoteRepository()

        val chapters = await<List<Category>> { repository.fetchChapters(2, 1, 1, 1, it) }!!
        // Each step feeds the next. The first chapter that contains documents gives the id for
        // fetchAnswerHistory, and that call's first document gives the id for fetchBadges.
        val leaf = chapters.first { it.isContainsDocuments }
        val documents = await<List<DocumentDetails>> { repository.fetchAnswerHistory(leaf.id, it) }!!
        val blocks = await<List<DocumentBlockApi>> { repository.fetchBadges(documents.first().id, it) }!!

        // Both the ids and their order are asserted.
        assertEquals(listOf(100L, 101L, 1011L, 102L, 1021L), chapters.map { it.id })
        assertEquals(listOf(1001L, 1002L), documents.map { it.id })
        assertTrue(blocks.any { it.finalContent.contains("centaines") })
    }
}
