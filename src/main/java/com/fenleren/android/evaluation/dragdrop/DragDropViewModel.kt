/*
 * Keeps one DragDropExercise; reading exercise before assigning it throws.
 */
package com.fenleren.android.evaluation.dragdrop

import androidx.lifecycle.ViewModel

class DragDropViewModel : ViewModel() {
    lateinit var exercise: DragDropExercise
}
