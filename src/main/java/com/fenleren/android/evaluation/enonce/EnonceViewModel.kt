/*
 * Pairs the statement root and question list that EnonceFragment.newInstance stores in arguments.
 */
package com.fenleren.android.evaluation.enonce

import com.fenleren.android.api.document.Root
import com.fenleren.android.evaluation.model.QuestionItem

data class EnonceViewModel(val enonce: Root?, val questions: ArrayList<QuestionItem>?)
