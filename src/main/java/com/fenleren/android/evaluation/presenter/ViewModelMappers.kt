/*
 * Builds parcel-ready view models from domain models, copying lists into ArrayList, which the
 * fragment's Bundle arguments require.
 */
package com.fenleren.android.evaluation.presenter

import com.fenleren.android.evaluation.enonce.EnonceViewModel
import com.fenleren.android.evaluation.model.ExerciseBase
import com.fenleren.android.evaluation.model.QuestionItem
import com.fenleren.android.evaluation.model.Enonce
import com.fenleren.android.evaluation.questions.QuestionsViewModel

fun Enonce.toEnonceViewModel(): EnonceViewModel {
    // A null listOfQuestions gives null questions, not an empty list.
    return EnonceViewModel(enonce = value, questions = listOfQuestions?.let { ArrayList(it) })
}

/**
 * Joins the questions of every exercise in list order; an empty input gives an empty list, never
 * null.
 */
fun List<ExerciseBase>.toQuestionsViewModel(): QuestionsViewModel {
    val questions: ArrayList<QuestionItem> = arrayListOf()
    forEach {
        questions.addAll(it.questions)
    }
    return QuestionsViewModel(ArrayList(questions))
}
