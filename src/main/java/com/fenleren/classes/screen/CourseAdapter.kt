/*
 * Shows one row per course, pairing each course with its progress record and passing both, with
 * the click callback, to CourseViewHolder.bind.
 */
package com.fenleren.classes.screen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.category.model.CourseProgresses
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.classes.R

internal class CourseAdapter(private val courses: List<FenlerenCourse>, private val progresses: List<CourseProgresses>, private val listener: (FenlerenCourse) -> Unit) : RecyclerView.Adapter<CourseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val layout = R.layout.item_course
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(layout, parent, false)
        return CourseViewHolder(view)
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        val course = courses[position]
        // Matches course.id widened to Long against courseId, and the first match wins. A course
        // with no record binds null: for example, id 7 with records for 3 and 9 gets no progress.
        val progress = progresses.firstOrNull { course.id.toLong() == it.courseId }
        holder.bind(course, progress, listener)
    }

    override fun getItemCount(): Int = courses.size

}
