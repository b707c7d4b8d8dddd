/*
 * Shows a list of courses as a two-column grid in the RecyclerView inflated from
 * view_courses_summary. An optional student summary is passed through to CourseListAdapter along
 * with the courses.
 */
package com.fenleren.android.parentdashboard.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.parentdashboard.R
import com.fenleren.android.summary.StudentSummary

class CoursesSummaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private val contentView = LayoutInflater.from(context).inflate(R.layout.view_courses_summary, this, true)

    fun setCourses(courses: List<FenlerenCourse>, summary: StudentSummary?) {
        with(contentView.findViewById<RecyclerView>(R.id.courseRecyclerView)) {
            // Each call installs a fresh two-column GridLayoutManager and a new adapter, so the
            // grid is rebuilt rather than updated in place.
            layoutManager = GridLayoutManager(context, 2)
            adapter = CourseListAdapter(courses, summary)
        }
    }

    /**
     * A null list is ignored and leaves whatever grid was shown before. A non-null list is shown
     * with no summary.
     */
    fun setCourses(courses: List<FenlerenCourse>?) {
        if (courses != null) {
            with(contentView.findViewById<RecyclerView>(R.id.courseRecyclerView)) {
                layoutManager = GridLayoutManager(context, 2)
                adapter = CourseListAdapter(courses, null)
            }
        }
    }
}
