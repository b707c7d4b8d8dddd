/*
 * Each setGradeCounts call removes the old segments, then adds one coloured view per grade with a
 * positive count, in ascending grade order, weighted by its count; with no segment, the grey
 * background shows.
 */
package com.fenleren.android.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * A horizontal bar split into one segment per grade, each as wide as its share of the counts.
 */
class CustomProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        setBackgroundColor(EMPTY_COLOR)
        minimumHeight = (8 * resources.displayMetrics.density).toInt()
    }

    fun setGradeCounts(gradeCounts: Map<Int, Int>) {
        removeAllViews()
        gradeCounts.toSortedMap().forEach { (grade, count) ->
            if (count > 0) {
                val segment = View(context)
                // Grades below 0 take the first colour and grades above 3 the last; counts {1: 2,
                // 3: 6} make a bar one quarter in the index-1 colour and three quarters in the
                // index-3 colour.
                segment.setBackgroundColor(GRADE_COLORS[grade.coerceIn(0, GRADE_COLORS.size - 1)])
                addView(segment, LayoutParams(0, LayoutParams.MATCH_PARENT, count.toFloat()))
            }
        }
    }

    companion object {
        private val EMPTY_COLOR = Color.parseColor("#FFE0E0E0")
        private val GRADE_COLORS = intArrayOf(
            Color.parseColor("#FFC62828"), Color.parseColor("#FFF9A825"),
            Color.parseColor("#FF7CB342"), Color.parseColor("#FF2E7D32"))
    }
}
