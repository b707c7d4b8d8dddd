/*
 * Wraps an evaluation's ordered applications so they can be serialized whole.
 */
package com.fenleren.android.evaluation.model

import java.io.Serializable

data class Evaluation(
        val applications: List<EvaluationApplication>
) : Serializable {
    /**
     * Throws NoSuchElementException when applications is empty, and gives null when the last
     * application has no solution tree.
     */
    val lastExplanation: ExplainedSolution? get() = applications.last().explanation
}
