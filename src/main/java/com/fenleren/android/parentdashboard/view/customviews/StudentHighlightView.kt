/*
 * Fills a highlight panel with a student's gained XP, visited-document count, time worked and
 * most-worked course. bind writes each value from a StudentSummary into a child text view, using
 * the empty-value string for zeros, while showEmpty writes that string into all four. Child views
 * are fetched through findCachedView, which keeps them in a map keyed by view id.
 */
package com.fenleren.android.parentdashboard.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.parentdashboard.R
import com.fenleren.android.summary.StudentSummary
import com.fenleren.android.summary.WorkedCourse
import kotlin.math.ceil

class StudentHighlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private val inflatedView: View = LayoutInflater.from(context).inflate(R.layout.view_student_highlight, this, true)

    fun bind(
        summary: StudentSummary?,
        courses: List<FenlerenCourse>?
    ) {
        // A null summary leaves every text as it was; showEmpty is the call that clears the panel.
        if (summary != null) {
            val summaryXp = summary.summaryXp
            val summaryXpCount = summaryXp.xp
            val gained_xp_count = findCachedView(R.id.gainedXpTextView) as TextView
            gained_xp_count.text = if (summaryXpCount == 0) context.getString(R.string.empty_value) else "$summaryXpCount"

            val visitedDocuments = summary.visitedDocuments
            val documentCount = visitedDocuments.total
            val documents_count = findCachedView(R.id.documentsCountTextView) as TextView
            documents_count.text = if (documentCount == 0) context.getString(R.string.empty_value) else "$documentCount"

            val most_viewed_course = findCachedView(R.id.mostViewCourseTextView) as TextView
            // Placeholder first so the field shows the empty value when updateMostViewedCourse
            // finds no worked courses and leaves the text untouched.
            most_viewed_course.text = context.getString(R.string.empty_value)
            var totalHours = 0
            for (entry in summary.workedTimes.dates) {
                // Each entry's duration is divided by 60 and rounded up before summing, so
                // durations 90 and 30 add 2 + 1 = 3.
                totalHours += ceil((entry.duration.toDouble() / 60)).toInt()
            }
            val timeSpentTextView = findCachedView(R.id.timeSpentTextView) as TextView
            if (totalHours == 0) {
                timeSpentTextView.text = context.getString(R.string.empty_value)
            } else if (totalHours > 60) {
                // Only totals strictly above 60 are split in two: 125 is shown as 2 and 5, while
                // exactly 60 still takes the single-value branch below.
                timeSpentTextView.text = context.getString(R.string.time_spent_hours_minutes, totalHours / 60, totalHours % 60)
            } else {
                timeSpentTextView.text = context.getString(R.string.time_spent_minutes, totalHours)
            }

            updateMostViewedCourse(summary, courses)
        }
    }

    fun showEmpty() {
        val formatedZero = context.getString(R.string.empty_value)
        (findCachedView(R.id.gainedXpTextView) as TextView).text = formatedZero
        (findCachedView(R.id.timeSpentTextView) as TextView).text = formatedZero
        (findCachedView(R.id.mostViewCourseTextView) as TextView).text = formatedZero
        (findCachedView(R.id.documentsCountTextView) as TextView).text = formatedZero
    }

    private fun updateMostViewedCourse(
        summary: StudentSummary?,
        courses: List<FenlerenCourse>?
    ) {
        val worked_courses = summary
            ?.workedTimes
            ?.courses
            ?.sortedWith(HighlightComparator())

        if (worked_courses != null && worked_courses.isNotEmpty()) {
            // The sort is ascending, so the last element has the longest duration, and among ties
            // the later one wins. With no matching id, or null courses, the text becomes null.
            val most = courses
                ?.firstOrNull { it.id == worked_courses.last().id }

            val most_viewed_course_name_tv = findCachedView(R.id.mostViewCourseTextView) as TextView

            most_viewed_course_name_tv.text = most?.fullLabel
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * A cached null result is looked up again on the next call, so a missing id costs a
     * findViewById each time.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View?>(id)
            viewCache!![id] = view
        }
        return view
    }

    class HighlightComparator : Comparator<WorkedCourse> {
        override fun compare(p0: WorkedCourse?, p1: WorkedCourse?): Int {
            // compareValues orders null durations before any value.
            return compareValues(p0?.duration, p1?.duration)
        }

    }
}
