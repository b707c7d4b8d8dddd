/*
 * Holds an evaluation statement's optional document tree and optional question list as an
 * evaluation node.
 */
package com.fenleren.android.evaluation.model

import com.fenleren.android.api.document.Root

data class Enonce(
        val value: Root?,
        private val containsMathjax: Boolean,
        val listOfQuestions: List<QuestionItem>?
) : EvaluationNode()
