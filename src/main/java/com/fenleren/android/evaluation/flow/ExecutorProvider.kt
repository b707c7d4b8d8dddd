/*
 * Lists the screen actions the presenter calls: showError for any failed load, plus methods for
 * each pager step, result and end state. showExplanation's isSuccess defaults to false, and the
 * training end relies on this by leaving it out and passing a null score.
 */
package com.fenleren.android.evaluation.flow

import com.fenleren.android.api.dto.Score
import com.fenleren.android.evaluation.model.Evaluation
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.model.ExplainedSolution
import com.fenleren.android.evaluation.model.Enonce

interface ExecutorProvider {
    fun showError()
    fun setLevelId(levelId: Int)
    fun showProfile(avatarId: Int, isStudent: Boolean)
    fun showSkill(skillId: Long, name: String)
    /**
     * Receives position + 1 from the presenter; isStatementShown is true when the first
     * application has a statement.
     */
    fun showExercise(evaluation: Evaluation, currentPosition: Int, isStatementShown: Boolean)
    fun showEnonce(evaluation: Evaluation, statement: Enonce)
    fun showExplanation(explainedSolution: ExplainedSolution?, isPremium: Boolean, isTraining: Boolean, score: Score?, experience: Int, isSuccess: Boolean = false)
    fun showQuestions(questions: List<String>)
    fun showSuccess()
    fun showExercises(exercises: List<ExerciseBase>)
    fun showFailure()
    fun showResultScreen()
    fun showEvaluationEnd()
    fun showTrainingEnd()
    fun showContent()
    fun showPremiumRequired()
}
