/*
 * Drives an evaluation screen by loading the user, document details, document types and the
 * evaluation through EvaluationRepository and reporting each outcome to an ExecutorProvider, with
 * failures going to showError. loadUser stores documentId and isParent, then calls
 * loadInitialData, which reads both to decide training mode before calling showContent.
 * loadEvaluation stores the evaluation and opens the first page with onPageChanged(-1, null). Each
 * later page change runs nextState over the shared state field. The RESULT step submits the
 * answer, and the END step later reads the stored response.
 */
package com.fenleren.android.evaluation.flow

import com.fenleren.android.api.dto.Answer
import com.fenleren.android.api.dto.EvaluationResponse
import com.fenleren.android.api.dto.Score
import com.fenleren.android.api.document.Text
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.evaluation.model.Evaluation
import com.fenleren.android.evaluation.model.EvaluationApplication
import com.fenleren.android.evaluation.model.Enonce
import com.fenleren.android.utils.StatusCodeChecks
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class EvaluationPresenter(
        private val repository: EvaluationRepository,
        private val presenter: ExecutorProvider
) : EvaluationCallback {
    /**
     * Null until loadEvaluation succeeds; while it is null, onPageChanged does nothing and
     * submitAnswer sends application id 0.
     */
    private var evaluation: Evaluation? = null
    /**
     * Set by a successful submitAnswer; while it is still null, the END page shows nothing.
     */
    private var evaluationResponse: EvaluationResponse? = null
    /**
     * Decided in loadInitialData and forced to true when nextState leaves END, so any later end
     * goes to END_TRAINING.
     */
    private var isTraining: Boolean = false
    /**
     * Set only by loadUser; loadInitialData and loadSummaryNavigation read it, so they use 0 if
     * loadUser has not run.
     */
    private var documentId: Long = 0
    private var isParent: Boolean = false
    /**
     * Becomes true once an ENONCE or QUESTIONS page has been shown; until then, nextState adds one
     * to the position it compares with the exercise count.
     */
    private var isStatementDone: Boolean = false
    /**
     * Written by both loadDocumentDetails and loadInitialData, with null read as false; only the
     * QUESTIONS transition reads it.
     */
    private var showExerciseStatement: Boolean = false
    /**
     * The current pager step, which nextState reads and replaces on every page change.
     */
    private var state: PagerItemType = PagerItemType.START

    /**
     * The documentId parameter shadows the field, and this method leaves the field unchanged.
     */
    override fun loadEvaluation(documentId: Long) {
        repository.getEvaluation(documentId) { evaluation, error ->
            if (error == null && evaluation != null) {
                this.evaluation = evaluation
                // The navigation context is requested without waiting for it, and the first page
                // opens at once with position -1.
                loadNavigationContext(documentId)
                onPageChanged(-1, null)
            } else {
                presenter.showError()
            }
        }
    }

    override fun loadDocumentDetails(documentId: Long) {
        repository.getDocumentDetails(documentId) { documentDetails, error ->
            if (error == null && documentDetails != null) {
                showExerciseStatement = documentDetails.showExerciceStatement ?: false
            } else {
                presenter.showError()
            }
        }
    }

    override fun checkStatus(training: Boolean) {
        repository.checkAvailability { isAvailable, error ->
            if (error == null && isAvailable == true) {
                if (training) {
                    presenter.showTrainingEnd()
                } else {
                    presenter.showEvaluationEnd()
                }
            } else {
                presenter.showError()
            }
        }
    }

    override fun loadUser(documentId: Long) {
        // Stored before the request so that loadInitialData, started from the callback, reads this
        // id.
        this.documentId = documentId
        repository.getUser { user, error ->
            if (error == null && user != null) {
                // Must be set before loadInitialData runs, because that method ORs it into
                // isTraining.
                isParent = user.isParent
                // A parent without premium sees only the premium screen, and loadInitialData is
                // never started.
                if (user.isParent && !user.isPremium) {
                    presenter.showPremiumRequired()
                } else {
                    presenter.showProfile(user.avatarId, user.isStudent)
                    loadInitialData()
                }
            } else {
                presenter.showError()
            }
        }
    }

    fun loadSummaryNavigation(exerciseAnswerApi: Answer) {
        // Uses the documentId stored by loadUser, not anything from the evaluation.
        repository.getRecommendedEvaluation(exerciseAnswerApi, documentId) { evaluation, error ->
            if (error == null && evaluation != null) {
                // Nothing is shown when the recommendation has no skill.
                evaluation.skill?.let { presenter.showSkill(it.documentId, it.name) }
            } else {
                presenter.showError()
            }
        }
    }

    fun loadNavigationContext(id: Long) {
        repository.getEvaluationNavigationContext(id) { context, error ->
            if (error == null && context != null) {
                presenter.setLevelId(context.levelId)
            } else {
                presenter.showError()
            }
        }
    }

    fun loadInitialData() {
        // zip emits only after both the type list and the details arrive; if either fails, the
        // combiner never runs and doOnError reports the failure.
        Single.zip<List<DocumentType>, DocumentDetails, Unit>(
                repository.getDocumentTypes(),
                repository.observeDocumentDetails(documentId),
                BiFunction { documentTypes, documentDetails ->
                    val documentType = documentTypes.find { it.id == documentDetails.documentTypeId }
                    // Known before showContent starts the evaluation, whose first page depends on it.
                    showExerciseStatement = documentDetails.showExerciceStatement ?: false

                    // The matched type id goes through StatusCodeChecks.isRetryCode; an unmatched
                    // type gives 0. Parents always get training mode.
                    isTraining = StatusCodeChecks.isRetryCode(documentType?.id ?: 0) || isParent
                    presenter.showContent()
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // doOnError sits after observeOn, so showError runs on the main thread.
                    presenter.showError()
                }
                .subscribe()
    }

    fun submitAnswer(exerciseAnswerApi: Answer) {
        // The first application's id identifies the submission; with no evaluation loaded, 0 is
        // sent instead.
        val applicationId = evaluation?.let { evaluation ->
            evaluation.getFirstApplication().id
        }

        repository.submitAnswer(applicationId ?: 0, exerciseAnswerApi, isTraining) { response, error ->
            if (error == null && response != null) {
                // Stored so the END page can later show its score and experience.
                evaluationResponse = response
                // The question texts are shown before the outcome, whichever way it goes.
                val questions = collectQuestionTexts()
                presenter.showQuestions(questions)
                // The response decides success for the exercise ids carried by this answer, and
                // success is shown only while an evaluation is loaded.
                if (response.areExercisesSuccessful(exerciseAnswerApi.getExerciseIds())) {
                    evaluation?.run {
                        presenter.showSuccess()
                    }
                } else {
                    presenter.showFailure()
                }
            } else {
                presenter.showError()
            }
        }
    }

    override fun onPageChanged(position: Int, answer: Answer?) {
        // The current label lets the nested callbacks reach the Evaluation instead of the
        // response.
        evaluation?.run current@{
            when (nextState(this, position)) {
                PagerItemType.ENONCE -> {
                    // Marking the statement done stops nextState from adding one to later
                    // positions.
                    isStatementDone = true
                    presenter.showEnonce(this, buildStatement(this))
                }
                PagerItemType.QUESTIONS -> {
                    isStatementDone = true
                    presenter.showExercises(getFirstApplication().exercises)
                }
                // The page number passed is position + 1, so the opening call with -1 passes 0.
                PagerItemType.EXERCISE -> presenter.showExercise(this, position + 1, getFirstApplication().statement != null)
                PagerItemType.RESULT -> {
                    presenter.showResultScreen()
                    // The answer is submitted only when the page change carries one.
                    answer?.let { submitAnswer(it) }
                }
                PagerItemType.END -> {
                    // If the submission has not returned yet, nothing is shown.
                    evaluationResponse?.run {
                        repository.getUser { user, error ->
                            if (error == null && user != null) {
                                answer?.let { loadSummaryNavigation(it) }
                                // Score and experience come from the response, with a missing
                                // experience counted as 0, while lastExplanation comes from the
                                // evaluation through the label.
                                presenter.showExplanation(this@current.lastExplanation, user.isPremium, isTraining, Score(this.score), this.experience ?: 0, isSuccess)
                            } else {
                                presenter.showError()
                            }
                        }
                    }
                }
                PagerItemType.END_TRAINING -> {
                    repository.getUser { user, error ->
                        if (error == null && user != null) {
                            // Training ends with no score, zero experience and the default
                            // isSuccess of false.
                            presenter.showExplanation(this@current.lastExplanation, user.isPremium, isTraining, null, 0)
                        } else {
                            presenter.showError()
                        }
                    }
                }
                // START comes back only from the else branch of nextState, which only END_TRAINING
                // reaches, and it is shown as an error.
                PagerItemType.START -> presenter.showError()
            }
        }
    }

    // Moves the pager to its next step and returns it
    fun nextState(evaluation: Evaluation?, position: Int) : PagerItemType {
        // tPosition matters only in the RESULT branches; e.g. with two exercises and no statement,
        // the calls -1, 0 and 1 give EXERCISE, RESULT and then END, since 1 + 1 reaches the count
        // of 2.
        var tPosition = position
        if (!isStatementDone) tPosition++

        evaluation?.let {
            // A null evaluation leaves state unchanged; otherwise the branches are tried in order,
            // so a statement at START always wins over QUESTIONS and EXERCISE.
            state = when {
                it.getFirstApplication().statement != null && state == PagerItemType.START -> PagerItemType.ENONCE
                showExerciseStatement && it.getFirstApplication().isAnswered && it.getFirstApplication().statement == null && (state == PagerItemType.START || state == PagerItemType.ENONCE) -> PagerItemType.QUESTIONS
                // Leaving RESULT ends the run once tPosition reaches the exercise count, and
                // training picks END_TRAINING instead of END.
                state == PagerItemType.RESULT && tPosition >= it.getExercicesCount() && !isTraining -> PagerItemType.END
                state == PagerItemType.RESULT && tPosition >= it.getExercicesCount() && isTraining -> PagerItemType.END_TRAINING
                state == PagerItemType.ENONCE || state == PagerItemType.RESULT || state == PagerItemType.START || state == PagerItemType.QUESTIONS -> PagerItemType.EXERCISE
                state == PagerItemType.EXERCISE -> PagerItemType.RESULT
                // Leaving END restarts at an exercise in training mode.
                state == PagerItemType.END -> {
                    isTraining = true
                    PagerItemType.EXERCISE
                }
                else ->
                    PagerItemType.START
            }
        }

        return state
    }

    fun buildStatement(evaluation: Evaluation): Enonce {
        val application = evaluation.getFirstApplication()
        // Questions are flattened from all exercises only for an answered application; otherwise
        // the statement carries null.
        val questions = if (application.isAnswered) application.exercises.flatMap { it.questions }.toMutableList() else null

        return Enonce(application.statement, application.isRequired, questions)
    }

    private fun Evaluation.getFirstApplication(): EvaluationApplication = applications.first()

    /**
     * A null evaluation counts as having 0 exercises.
     */
    private fun Evaluation?.getExercicesCount(): Int = if (this != null) getFirstApplication().exercises.size else 0

    // Collects the first text node of each exercise statement
    private fun collectQuestionTexts(): List<String> {
        val answers = mutableListOf<String>()

        evaluation?.run {
            val application = this.getFirstApplication()

            for (i in application.exercises.indices) {
                // Descends three levels of first children; a null at any level or a leaf that is
                // not Text adds nothing, so the list can have fewer entries than there are
                // exercises.
                val exercise = application.exercises[i].statement?.children?.first()?.children?.first()?.children?.first()
                if (exercise is Text) {
                    answers.add(exercise.content)
                }
            }
        }

        return answers
    }

    /**
     * Each id repeats its constant's name.
     */
    enum class PagerItemType(val id: String) {
        START("START"),
        ENONCE("ENONCE"),
        QUESTIONS("QUESTIONS"),
        RESULT("RESULT"),
        EXERCISE("EXERCISE"),
        END("END"),
        END_TRAINING("END_TRAINING")
    }
}
