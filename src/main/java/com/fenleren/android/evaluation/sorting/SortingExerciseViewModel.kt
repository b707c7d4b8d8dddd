/*
 * Keeps one SortingExercise in a ViewModel; exercise must be assigned before it is read.
 */
package com.fenleren.android.evaluation.sorting

import androidx.lifecycle.ViewModel

class SortingExerciseViewModel : ViewModel() {
    lateinit var exercise: SortingExercise
}
