/*
 * Contract for evaluation data: two fetches return RxJava Singles, while the other seven
 * operations report through a callback that receives a result or a Throwable. Both callback
 * parameters are nullable, so the interface itself does not enforce that exactly one of them is
 * set.
 */
package com.fenleren.android.evaluation2

import com.fenleren.android.api.dto.Answer
import com.fenleren.android.api.dto.EvaluationApi
import com.fenleren.android.api.dto.EvaluationNavigationContext
import com.fenleren.android.api.dto.EvaluationResponse
import com.fenleren.android.api.dto.RecommendedEvaluation
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.document2.DocumentType
import io.reactivex.Single

interface EvaluationRepository {
    fun fetchOptions(): Single<List<DocumentType>>
    /**
     * Single-based counterpart to fetchApplicationDetails, which delivers the same DocumentDetails
     * type through a callback.
     */
    fun fetchApplication(applicationId: Long): Single<DocumentDetails>

    fun saveAnswer(applicationId: Long, answer: Answer, callback: (response: EvaluationResponse?, throwable: Throwable?)
    -> Unit)

    fun fetchEvaluation(applicationId: Long, callback: (response: EvaluationApi?, throwable: Throwable?)
    -> Unit)

    /**
     * Takes answer before applicationId, unlike saveAnswer and updateAnswer, so positional calls
     * must follow this order.
     */
    fun submitAnswer(answer: Answer, applicationId: Long,
                      callback: (evaluationSolution: RecommendedEvaluation?, throwable: Throwable?) -> Unit)

    /**
     * isAvailable is a nullable Boolean, so callers must handle null as well as true and false.
     */
    fun checkAvailability(callback: (isAvailable: Boolean?, throwable: Throwable?)
    -> Unit)

    fun updateAnswer(applicationId: Long, answer: Answer, callback: (response: EvaluationResponse?, throwable: Throwable?)
    -> Unit)

    fun fetchNavigationContext(documentId: Long, callback: (response: EvaluationNavigationContext?, throwable: Throwable?)
    -> Unit)

    /**
     * Fetches the document details for the given application id
     */
    fun fetchApplicationDetails(applicationId: Long, callback: (DocumentDetails?, Throwable?) -> Unit)
}
