/*
 * Holds the current CouplesExercise; assign exercise before reading it, or lateinit throws.
 */
package com.fenleren.android.evaluation.couples

import androidx.lifecycle.ViewModel

class CouplesViewModel: ViewModel() {
    lateinit var exercise: CouplesExercise
}
