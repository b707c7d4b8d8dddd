/*
 * Grades of 1 or less map to the low colour, 2 to medium and anything above 2 to high; formatScore
 * rounds to the nearest whole number, so 67.5 gives 68 %.
 */
package com.fenleren.android.common.view

import androidx.annotation.ColorRes
import com.fenleren.android.R
import kotlin.math.roundToInt

/**
 * Shows an exercise score: its colour follows the grade (1 to 3), its text the score in percent.
 */
object ScoreFormatter {

    @ColorRes
    fun getGradeColor(grade: Int): Int = when {
        grade <= 1 -> R.color.score_grade_low
        grade == 2 -> R.color.score_grade_medium
        else -> R.color.score_grade_high
    }

    fun formatScore(value: Float, grade: Int, resultFormat: Int): String = "${value.roundToInt()} %"
}
