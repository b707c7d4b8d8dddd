/*
 * Fills one course row with its label, a per-grade progress bar and an icon looked up by course
 * id, and sets a click handler that passes the course back.
 */
package com.fenleren.classes.screen

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.common.view.CustomProgressBar
import com.fenleren.android.category.model.CourseProgresses
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.classes.R

internal class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(course: FenlerenCourse, progress: CourseProgresses?, listener: (FenlerenCourse) -> Unit) {
        val ctx = itemView.context

        itemView.findViewById<TextView>(R.id.course_text_view).text = course.fullLabel

        val exercisesProgress = HashMap<Int, Int>()
        // Null progress or null grades leave the map empty, and a grade repeated in the list keeps
        // only its last count.
        progress?.grades?.forEach { exercisesProgress[it.grade] = it.count }
        itemView.findViewById<CustomProgressBar>(R.id.item_course_progress).setGradeCounts(exercisesProgress)

        // getIdentifier returns 0 when no drawable named course_<id> exists, and getDrawable then
        // throws, so any failure falls back to the default parent icon.
        try {
            itemView.findViewById<ImageView>(R.id.item_course_image).setImageDrawable(
                ContextCompat.getDrawable(ctx, lookupDrawableId(ctx, course.id))
            )
        } catch (e: Exception) {
            itemView.findViewById<ImageView>(R.id.item_course_image).setImageDrawable(
                ContextCompat.getDrawable(ctx, R.drawable.ico_parent_cyan)
            )
        }

        // The listener is replaced on every bind, so a recycled row reports only its current
        // course.
        itemView.setOnClickListener { listener(course) }
    }

    companion object CourseImageHelper {
        // Resolves the drawable resource named "course_<id>" for the given course
        private fun lookupDrawableId(context: Context, courseId : Int) : Int {
            return context.resources.getIdentifier("course_${courseId}", "drawable", context.packageName)
        }
    }
}
