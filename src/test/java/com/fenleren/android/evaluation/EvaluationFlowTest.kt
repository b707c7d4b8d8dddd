/*
 * Exercises EvaluationPresenter on its own, with java.lang.reflect.Proxy implementations of
 * EvaluationRepository and ExecutorProvider. The repository proxy answers each callback-style
 * method synchronously with fixed data, and each Rx method with Single.just. The view proxy
 * records the name of every method the presenter calls into shown. Rx io and main-thread
 * schedulers are replaced by trampoline so all work runs on the test thread, which lets each test
 * assert the exact call sequence right after loadUser, loadEvaluation or onPageChanged.
 */
package com.fenleren.android.evaluation

import com.fenleren.android.api.document.Root
import com.fenleren.android.api.dto.Answer
import com.fenleren.android.api.dto.EvaluationResponse
import com.fenleren.android.api.dto.ExerciseStatus
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.evaluation.flow.EvaluationPresenter
import com.fenleren.android.evaluation.flow.EvaluationPresenter.PagerItemType
import com.fenleren.android.evaluation.flow.EvaluationRepository
import com.fenleren.android.evaluation.flow.ExecutorProvider
import com.fenleren.android.evaluation.input.PreciseAnswerExercise
import com.fenleren.android.evaluation.model.Evaluation
import com.fenleren.android.evaluation.model.EvaluationApplication
import com.fenleren.android.summary.error.User
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
/** The page state machine of the evaluation flow (START, ENONCE, QUESTIONS, EXERCISE, RESULT, END, END_TRAINING). */
class EvaluationFlowTest {

    /**
     * Names of the view methods the presenter called, in call order; tests clear it between
     * phases.
     */
    private val shown = mutableListOf<String>()
    /**
     * An answer naming exercise "1"; passing it to onPageChanged turns that page change into a
     * submission.
     */
    private val answer = object : Answer {
        override fun getExerciseIds() = listOf("1")
    }

    @Before
    fun trampolines() {
        // Trampoline runs scheduled work immediately on the calling thread, so every presenter
        // call has finished before the assertions run.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        // The handlers are reset so the trampoline replacements do not carry over into other tests
        // in the same JVM.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Builds a presenter over one application with id 7 holding exerciseCount precise-answer
     * exercises, with ids "1" to "n", question indexes 0 to n-1 and solution "x". A null statement
     * means there is no statement root, related sets isRelated, showStatement is passed into
     * DocumentDetails, and parent sets the user's role to "PARENT" and is also passed as a further
     * User argument.
     */
    private fun flow(statement: Root?, related: Boolean, exerciseCount: Int, showStatement: Boolean = false, parent: Boolean = false): EvaluationPresenter {
        val exercises = (1..exerciseCount).map {
            PreciseAnswerExercise(id = "$it", questionIndex = it - 1, questionDocumentTree = null, explainedSolution = null,
                    applicationId = 7, isRelated = related, solution = listOf("x"), subExercise = null)
        }
        val evaluation = Evaluation(listOf(EvaluationApplication(7, statement, false, related, false, exercises, null, 0)))
        // Every exercise status is true, so each submission in these tests is followed by
        // showSuccess.
        val response = EvaluationResponse(true, true, null, 10, 0, exercises.map { ExerciseStatus(it.id, true) }, null)
        val user = User(1, "a@b.c", "A", "B", 0, if (parent) "PARENT" else "STUDENT", parent, 2, false, true, 1, null, false, true, 0, false)
        val details = DocumentDetails(4102, false, "Evaluation", "evaluation", false, 3, false, null, null, null, null, null, null, null, null, showStatement, null, null, 0, false)
        // The callback's position in args differs per method: index 1 for getEvaluation and
        // getDocumentDetails, 3 for submitAnswer, 0 for getUser. Each callback runs before the
        // proxy returns, so the presenter receives its data synchronously. Methods not listed
        // return null.
        @Suppress("UNCHECKED_CAST")
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EvaluationRepository::class.java)) { _, method, args ->
            when (method.name) {
                "getEvaluation" -> (args[1] as (Evaluation?, Throwable?) -> Unit)(evaluation, null)
                "getDocumentDetails" -> (args[1] as (DocumentDetails?, Throwable?) -> Unit)(details, null)
                "submitAnswer" -> (args[3] as (EvaluationResponse?, Throwable?) -> Unit)(response, null)
                "getUser" -> (args[0] as (User?, Throwable?) -> Unit)(user, null)
                "getDocumentTypes" -> Single.just(listOf(DocumentType(3, "Evaluation", "evaluation", "Evaluations", 1, false)))
                "observeDocumentDetails" -> Single.just(details)
                else -> null
            }
        } as EvaluationRepository
        // Every view call is recorded by name and returns null.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExecutorProvider::class.java)) { _, method, _ ->
            shown += method.name
            null
        } as ExecutorProvider
        return EvaluationPresenter(repository, view)
    }

    @Test
    fun statementThenEachExerciseAndItsResultThenTheEnd() {
        val flow = flow(Root(1, emptyList()), related = false, exerciseCount = 2)
        // With a statement root, loading shows only the statement page.
        flow.loadEvaluation(4102)
        assertEquals(listOf("showEnonce"), shown)

        shown.clear()
        // For each exercise: moving to its page with no answer shows it, and the same index with
        // an answer submits it. That gives showResultScreen, showQuestions and showSuccess in
        // order, which is four calls per exercise and eight for two.
        flow.onPageChanged(0, null)
        flow.onPageChanged(1, answer)
        flow.onPageChanged(1, null)
        flow.onPageChanged(2, answer)
        assertEquals(listOf("showExercise", "showResultScreen", "showQuestions", "showSuccess",
                "showExercise", "showResultScreen", "showQuestions", "showSuccess"), shown)

        shown.clear()
        // Moving on from the last result shows the explanation, and the state that follows is END.
        flow.onPageChanged(2, null)
        assertEquals(listOf("showExplanation"), shown)
        assertEquals(PagerItemType.END, flow.nextState(null, 0))
        // Leaving the end page starts the exercises again, as training.
        flow.onPageChanged(2, null)
        assertEquals(PagerItemType.EXERCISE, flow.nextState(null, 0))
    }

    @Test
    fun relatedQuestionsWithoutStatementOpenOnTheQuestionsPageWhenTheDocumentAsksForIt() {
        // Related exercises with no statement, and showStatement left false, open straight on the
        // exercise.
        flow(null, related = true, exerciseCount = 1).loadEvaluation(4102)
        assertEquals(listOf("showExercise"), shown)

        shown.clear()
        // The start reads the document's flag, so the first page does not wait on loadDocumentDetails.
        flow(null, related = true, exerciseCount = 1, showStatement = true).apply {
            loadUser(4102)
            loadEvaluation(4102)
        }
        // loadUser produces showProfile and showContent; loadEvaluation then opens on the
        // questions page because showStatement is true.
        assertEquals(listOf("showProfile", "showContent", "showExercises"), shown)
    }

    @Test
    fun aParentTrainsAndEndsOnTheTrainingPage() {
        // A parent user with no statement and a single exercise.
        val flow = flow(null, related = false, exerciseCount = 1, parent = true)
        flow.loadUser(4102)
        assertEquals(listOf("showProfile", "showContent"), shown)

        flow.loadEvaluation(4102)
        flow.onPageChanged(0, answer)
        shown.clear()
        flow.onPageChanged(1, null)
        assertEquals(listOf("showExplanation"), shown)
        // For a parent, the page after the explanation is END_TRAINING instead of END.
        assertEquals(PagerItemType.END_TRAINING, flow.nextState(null, 0))
    }

    @Test
    fun aParentWithoutPremiumIsStopped() {
        // The role is "PARENT" but the seventh argument is false, whereas flow(parent = true)
        // passes true there.
        val user = User(1, "a@b.c", "A", "B", 0, "PARENT", false, 2, false, true, 1, null, false, true, 0, false)
        // This proxy treats args[0] of every method as a user callback, so loadUser must stop
        // after getUser; any other repository call would cast an unrelated argument.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EvaluationRepository::class.java)) { _, _, args ->
            @Suppress("UNCHECKED_CAST")
            (args[0] as (User?, Throwable?) -> Unit)(user, null)
        } as EvaluationRepository
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExecutorProvider::class.java)) { _, method, _ ->
            shown += method.name
            null
        } as ExecutorProvider
        EvaluationPresenter(repository, view).loadUser(4102)
        assertEquals(listOf("showPremiumRequired"), shown)
    }
}
