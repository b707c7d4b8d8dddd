/*
 * Implements EvaluationRepository through ApiClient.createApi(), which each method calls afresh,
 * with several requests carrying the token from TokenStorage. The callback methods subscribe at
 * once and hand the caller either the single result or the error, delivered on an IO scheduler
 * thread. fetchOptions and fetchApplication instead return the Single without subscribing, so the
 * caller chooses threading and when the request runs. The answer methods wrap one Answer in an
 * AnswerSubmission before sending.
 */
package com.fenleren.android.repository.exercise

import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.network.ApiClient
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.evaluation2.EvaluationRepository
import com.fenleren.android.api.dto.Answer
import com.fenleren.android.api.dto.AnswerSubmission
import com.fenleren.android.api.dto.EvaluationApi
import com.fenleren.android.api.dto.EvaluationNavigationContext
import com.fenleren.android.api.dto.EvaluationResponse
import com.fenleren.android.api.dto.EvaluationStart
import com.fenleren.android.api.dto.RecommendedEvaluation
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ExerciseRepositoryImpl : EvaluationRepository {

    /**
     * Starts an evaluation by sending EvaluationStart(documentId) with the current token; the
     * callback receives the EvaluationApi or the error.
     */
    override fun fetchEvaluation(documentId: Long, callback: (EvaluationApi?, Throwable?) -> Unit) {
        ApiClient.createApi().startEvaluation(
                TokenStorage.instance.getToken(),
                EvaluationStart(documentId))
                .observeOn(Schedulers.io())
                .doOnSuccess { callback(it, null) }
                .doOnError { callback(null, it) }
                .subscribe()
    }

    /**
     * Availability is judged by whether abandonEvaluation completes: completion reports true,
     * failure reports false together with the error, never null. subscribeOn moves the request
     * itself onto IO as well.
     */
    override fun checkAvailability(callback: (Boolean?, Throwable?) -> Unit) {
        val completable = ApiClient.createApi().abandonEvaluation(TokenStorage.instance.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
        completable.subscribeBy(
                onComplete = { callback(true, null) },
                onError = { callback(false, it) },
        )
    }

    /**
     * The navigation context request is sent without a token, unlike the evaluation and answer
     * calls.
     */
    override fun fetchNavigationContext(id: Long, callback: (EvaluationNavigationContext?, Throwable?) -> Unit) {
        ApiClient.createApi().getNavigationContext(id)
                .observeOn(Schedulers.io())
                .doOnSuccess { callback(it, null) }
                .doOnError { callback(null, it) }
                .subscribe()
    }

    /**
     * Same getDocument request as fetchApplication, but subscribed here with the result pushed to
     * the callback.
     */
    override fun fetchApplicationDetails(id: Long, callback: (DocumentDetails?, Throwable?) -> Unit) {
        ApiClient.createApi().getDocument(id)
                .observeOn(Schedulers.io())
                .doOnSuccess { callback(it, null) }
                .doOnError { callback(null, it) }
                .subscribe()
    }

    override fun saveAnswer(applicationId: Long, exerciseAnswerApi: Answer, callback: (EvaluationResponse?, Throwable?) -> Unit) {
        // The answer is keyed by its first exercise id
        val answerSubmission = AnswerSubmission(
                applicationId,
                mapOf(Pair(
                        exerciseAnswerApi.getExerciseIds().first(),
                        exerciseAnswerApi)
                )
        )

        // The submission map holds exactly one entry, so each call sends one answer.
        ApiClient.createApi().submitEvaluationAnswers(TokenStorage.instance.getToken(), answerSubmission)
                .observeOn(Schedulers.io())
                .doOnSuccess { callback(it, null) }
                .doOnError { callback(null, it) }
                .subscribe()
    }

    override fun updateAnswer(applicationId: Long, exerciseAnswerApi: Answer, callback: (EvaluationResponse?, Throwable?) -> Unit) {
        val answerSubmission = AnswerSubmission(
                applicationId,
                mapOf(Pair(
                        exerciseAnswerApi.getExerciseIds().first(),
                        exerciseAnswerApi)
                )
        )

        // Differs from saveAnswer only in calling submitExercise instead of submitEvaluationAnswers.
        ApiClient.createApi().submitExercise(TokenStorage.instance.getToken(), answerSubmission)
                .observeOn(Schedulers.io())
                .doOnSuccess { callback(it, null) }
                .doOnError { callback(null, it) }
                .subscribe()
    }
    /**
     * Asks getNextObjective for applicationId with the token; the callback receives the
     * RecommendedEvaluation or the error.
     */
    override fun submitAnswer(applicationAnswerApi: Answer, applicationId: Long, callback: (RecommendedEvaluation?, Throwable?) -> Unit) {

        ApiClient.createApi().getNextObjective(TokenStorage.instance.getToken(), applicationId)
                .observeOn(Schedulers.io())
                .doOnSuccess { callback(it, null) }
                .doOnError { callback(null, it) }
                .subscribe()
    }

    /**
     * Nothing is subscribed and no scheduler is applied here; the caller must do both.
     */
    override fun fetchOptions(): Single<List<DocumentType>> {
        return ApiClient.createApi().getDocumentTypes()
    }

    /**
     * Same getDocument request as fetchApplicationDetails, left for the caller to subscribe to.
     */
    override fun fetchApplication(id: Long): Single<DocumentDetails> {
        return ApiClient.createApi().getDocument(id)
    }
}
