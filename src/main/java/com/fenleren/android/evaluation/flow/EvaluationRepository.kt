/*
 * Declares the data operations the evaluation presenter relies on. observeDocumentDetails and
 * getDocumentTypes return RxJava Singles, which the presenter zips together. Every other call
 * reports through a completion that receives a result and a Throwable. The presenter treats a call
 * as successful only when the error is null and the result is non-null, or exactly true for
 * checkAvailability, and shows an error otherwise.
 */
package com.fenleren.android.evaluation.flow

import com.fenleren.android.api.dto.Answer
import com.fenleren.android.api.dto.EvaluationNavigationContext
import com.fenleren.android.api.dto.EvaluationResponse
import com.fenleren.android.api.dto.RecommendedEvaluation
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.evaluation.model.Evaluation
import com.fenleren.android.summary.error.User
import io.reactivex.Single

interface EvaluationRepository {
    fun observeDocumentDetails(documentId: Long): Single<DocumentDetails>
    fun getEvaluation(documentId: Long, completion: (evaluation: Evaluation?, error: Throwable?) -> Unit)
    fun getDocumentTypes(): Single<List<DocumentType>>
    /**
     * The presenter passes the first application's id as the first argument here.
     */
    fun submitAnswer(documentId: Long, answers: Answer, isTraining: Boolean, completion: (evaluationResponse: EvaluationResponse?, error: Throwable?) -> Unit)
    fun getRecommendedEvaluation(answer: Answer, documentId: Long, completion: (recommendedEvaluation: RecommendedEvaluation?, error: Throwable?) -> Unit)
    fun checkAvailability(completion: (isAvailable: Boolean?, error: Throwable?) -> Unit)
    fun getDocumentDetails(documentId: Long, completion: (documentDetails: DocumentDetails?, error: Throwable?) -> Unit)
    fun getUser(completion: (user: User?, error: Throwable?) -> Unit)
    fun getEvaluationNavigationContext(documentId: Long, completion: (navigationContext: EvaluationNavigationContext?, error: Throwable?) -> Unit)
}
