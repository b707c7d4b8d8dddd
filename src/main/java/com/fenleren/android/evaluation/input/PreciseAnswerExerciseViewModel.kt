/*
 * Keeps the PreciseAnswerExercise across configuration changes, and it must be assigned before its
 * first read.
 */
package com.fenleren.android.evaluation.input

import androidx.lifecycle.ViewModel

class PreciseAnswerExerciseViewModel: ViewModel() {
    lateinit var exercise: PreciseAnswerExercise
}
