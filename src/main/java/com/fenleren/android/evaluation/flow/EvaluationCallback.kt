/*
 * Declares the presenter entry points the screen calls on page changes and to load the evaluation,
 * document details, user and end status.
 */
package com.fenleren.android.evaluation.flow

import com.fenleren.android.api.dto.Answer

interface EvaluationCallback {
    fun onPageChanged(position: Int, answer: Answer?)
    fun loadEvaluation(documentId: Long)
    fun checkStatus(training: Boolean)
    fun loadDocumentDetails(documentId: Long)
    fun loadUser(documentId: Long)
}
