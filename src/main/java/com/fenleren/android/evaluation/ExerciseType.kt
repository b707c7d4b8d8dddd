package com.fenleren.android.evaluation

/** The exercise types under the name that the couples and drag-and-drop exercises use. */
typealias ExerciseType = com.fenleren.android.evaluation.model.QuestionType
