/*
 * Holds the ordering exercise shared between fragment and lifecycle.
 */
package com.fenleren.android.evaluation.ordering

import androidx.lifecycle.ViewModel

class ExerciseViewModel : ViewModel() {
    lateinit var exercise: OrderedExercise
}
