/*
 * Passes each ExecutorProvider callback on to an EvaluationView2, turning domain models into view
 * models where the view needs them. It keeps the last Evaluation it received and a running index
 * that grows by one on every success or failure callback. That index picks the single solution
 * that showQuestions forwards. showExercise or showEnonce must run before updateQuestionCount,
 * because evaluation is lateinit and the count reads it.
 */
package com.fenleren.android.evaluation.presenter

import android.content.res.Resources
import com.fenleren.android.api.dto.Score
import com.fenleren.android.evaluation.flow.ExecutorProvider
import com.fenleren.android.evaluation.model.Evaluation
import com.fenleren.android.evaluation.model.ExplainedSolution
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.model.Enonce
import com.fenleren.android.evaluation.result.ExerciseEndModel

class EvaluationPresenter(private val resources: Resources, private val view: EvaluationView2) : ExecutorProvider {
    /**
     * Set only by showExercise and showEnonce; any read before either has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var evaluation: Evaluation
    /**
     * Starts at 0 and only ever grows; neither showExercise nor showEnonce resets it when a new
     * evaluation arrives.
     */
    private var currentIndex: Int = 0

    override fun showExercise(evaluation: Evaluation, evaluationId: Int, answer: Boolean) {
        this.evaluation = evaluation
        // Only the first application's exercises are shown, and first() throws
        // NoSuchElementException if applications is empty.
        view.showEvaluation(evaluation.applications.first().exercises, evaluationId, answer)
        updateQuestionCount()
    }

    override fun setLevelId(timeMilliseconds: Int) {
        view.showTimer(timeMilliseconds)
    }

    override fun showPremiumRequired() {
        view.showCorrection()
    }

    override fun showSuccess() {
        view.showNextQuestion()
        // The index moves on only after the view has been told, so it counts answered questions.
        currentIndex++
    }

    override fun showQuestions(solutions: List<String>) {
        // Example: with currentIndex 2 and three solutions, only solutions[2] is sent as a
        // one-item list; with two solutions nothing is sent.
        if (solutions.isNotEmpty() && currentIndex < solutions.size) view.showSolutions(arrayListOf(solutions[currentIndex]))
    }

    override fun showFailure() {
        view.showNextSubQuestion()
        currentIndex++
    }

    override fun showResultScreen() {
        view.showResults()
    }

    override fun showError() {
        view.showError()
    }

    override fun showEnonce(evaluation: Evaluation, enonce: Enonce) {
        this.evaluation = evaluation
        updateQuestionCount()
        view.showEnonce(enonce.toEnonceViewModel())
    }

    fun updateQuestionCount() {
        // Counts the exercises of the first application only, not those of every application.
        view.setQuestionCount(evaluation.applications.first().exercises.size)
    }

    override fun showExercises(exercises: List<ExerciseBase>) {
        view.showQuestions(exercises.toQuestionsViewModel())
    }

    override fun showEvaluationEnd() {
        view.showFinished()
    }

    override fun showExplanation(explainedSolution: ExplainedSolution?, withSalute: Boolean, isFinished: Boolean, score: Score?, maxScore: Int, isSuccess: Boolean) {
        view.showResult(ExerciseEndModel(explainedSolution, withSalute, isFinished, score, maxScore, isSuccess))
    }

    override fun showSkill(nextEvaluationId: Long, nexEvaluationName: String) {
        view.showNextEvaluation(nextEvaluationId, nexEvaluationName)
    }

    override fun showContent() {
        view.showStart()
    }

    override fun showTrainingEnd() {
        view.showCompleted()
    }

    override fun showProfile(evaluationId: Int, kartus: Boolean) {
        view.showAnswer(evaluationId, kartus)
    }

}
