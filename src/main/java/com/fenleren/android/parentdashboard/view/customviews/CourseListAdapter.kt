/*
 * Shows one item_course row per course in a RecyclerView and gives each row the student summary's
 * worked-time entry that has the same course id. RecyclerView's create and bind callbacks forward
 * to the public helpers below, and CourseViewHolder fills the row.
 */
package com.fenleren.android.parentdashboard.view.customviews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.summary.StudentSummary
import com.fenleren.android.parentdashboard.R

class CourseListAdapter(private val courses: List<FenlerenCourse>, private val progress: StudentSummary?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItemViewHolder(holder as CourseViewHolder, position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createItemViewHolder(parent, viewType)
    override fun getItemCount() = courses.size

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder = CourseViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_course, parent,false))

    /**
     * Progress is null when the summary, its worked times or its course list is null, or when no
     * entry matches the id. With duplicate ids, the first entry wins.
     */
    fun bindItemViewHolder(holder: CourseViewHolder, position: Int) = holder.bindCourse(courses[position], progress?.workedTimes?.courses?.firstOrNull { it.id == courses[position].id})

}
