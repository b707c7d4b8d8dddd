/*
 * Lists the display operations that the presenter drives. Each presenter callback calls exactly
 * one of them, so an implementation reacts to the evaluation flow only through these.
 */
package com.fenleren.android.evaluation.presenter

import com.fenleren.android.evaluation.enonce.EnonceViewModel
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.questions.QuestionsViewModel
import com.fenleren.android.evaluation.result.ExerciseEndModel

interface EvaluationView2 {
    /**
     * setUp receives the presenter's answer flag unchanged.
     */
    fun showEvaluation(exercises: List<ExerciseBase>, evaluationId: Int, setUp: Boolean)
    fun showAnswer(evaluationId: Int, kartus: Boolean)
    fun showTimer(timeMilliseconds: Int)
    fun showSolutions(solutions: List<String>)
    fun showCorrection()
    fun showNextQuestion()
    fun showNextSubQuestion()
    fun showResults()
    fun showError()
    /**
     * Receives the number of exercises in the evaluation's first application.
     */
    fun setQuestionCount(count: Int)
    fun showEnonce(enonce: EnonceViewModel)
    fun showQuestions(questions: QuestionsViewModel)
    fun showFinished()
    fun showResult(result: ExerciseEndModel)
    fun showNextEvaluation(nextEvaluationId: Long, name: String)
    fun showStart()
    fun showCompleted()
}
