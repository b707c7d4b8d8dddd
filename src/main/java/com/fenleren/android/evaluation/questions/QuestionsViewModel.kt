/*
 * Carries the flattened question items as an ArrayList so the fragment can put them into a Bundle.
 */
package com.fenleren.android.evaluation.questions

import com.fenleren.android.evaluation.model.QuestionItem

data class QuestionsViewModel(val questions: ArrayList<QuestionItem>?)
