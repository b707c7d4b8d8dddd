/*
 * Holds the fragment's identify exercise; reading it before assignment throws.
 */
package com.fenleren.android.evaluation.identify

import androidx.lifecycle.ViewModel

class ExerciseViewModel : ViewModel() {

    lateinit var exercise: IdentifyExercise
}
