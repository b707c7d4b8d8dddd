/*
 * Shows a student's last seven days of work as seven progress bars with a minutes label each,
 * under a title and a date-range line. update and setTitleOnly both set the title and rebuild the
 * day labels from the current date; update then fills bars and labels from the summary's dated
 * durations, while setTitleOnly zeroes them. The bar and label views are collected into two fixed
 * lists of seven when the view is built, so the dates list is matched to them by position.
 */
package com.fenleren.android.parentdashboard.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.fenleren.android.parentdashboard.DashboardDates
import com.fenleren.android.parentdashboard.R
import com.fenleren.android.summary.StudentSummary
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.ceil

class StudentSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    companion object {
        /**
         * One formatter in the companion is shared by every instance; it yields the French
         * abbreviated weekday followed by a literal period.
         */
        private val dayFormat = SimpleDateFormat("EEE.", Locale.FRENCH)
    }

    private val inflatedView: View = LayoutInflater.from(context).inflate(R.layout.view_student_summary, this, true)
    private val dayStrings: ArrayList<String> = arrayListOf("")

    /**
     * Built after inflatedView because property initializers run in declaration order; before
     * inflation the lookups would find no children and the casts would throw.
     */
    private val progressBars = arrayListOf<ProgressBar>(
        findCachedView(R.id.firstDayProgressBar) as ProgressBar,
        findCachedView(R.id.secondDayProgressBar) as ProgressBar,
        findCachedView(R.id.thirdDayProgressBar) as ProgressBar,
        findCachedView(R.id.fourthDayProgressBar) as ProgressBar,
        findCachedView(R.id.fifthDayProgressBar) as ProgressBar,
        findCachedView(R.id.sixthDayProgressBar) as ProgressBar,
        findCachedView(R.id.seventhDayProgressBar) as ProgressBar
    )

    private val durationViews = arrayListOf<TextView>(
        findCachedView(R.id.firstDayDurationTextView) as TextView,
        findCachedView(R.id.secondDayDurationTextView) as TextView,
        findCachedView(R.id.thirdDayDurationTextView) as TextView,
        findCachedView(R.id.fourthDayDurationTextView) as TextView,
        findCachedView(R.id.fifthDayDurationTextView) as TextView,
        findCachedView(R.id.sixthDayDurationTextView) as TextView,
        findCachedView(R.id.seventhDayDurationTextView) as TextView
    )

    fun update(
        title: String?,
        summary: StudentSummary?
    ) {
        setTitle(title)
        refreshDayLabels()

        // A null summary leaves bars and duration texts holding earlier values, unlike
        // setTitleOnly, which zeroes them.
        if (summary != null) {
            setProgressBars(summary)
            setDurationTexts(summary)
        }
    }

    fun setTitleOnly(title: String?) {
        setTitle(title)
        refreshDayLabels()
        resetBars()
    }

    private fun resetBars() {
        progressBars.forEach { it.progress = 0 }
        durationViews.forEach { it.text = context.getString(R.string.time_spent_minutes, 0) }
    }

    private fun setTitle(title: String?) {
        if (title != null) {
            (findCachedView(R.id.summaryTitleTextview) as TextView).text = context.getString(R.string.summary_title, title)
        } else {
            (findCachedView(R.id.summaryTitleTextview) as TextView).text = context.getString(R.string.summary_title, "-")
        }
    }

    private fun refreshDayLabels() {
        // Labels of the last seven days, today first
        dayStrings.clear()
        val calendar = Calendar.getInstance()
        calendar.time = Calendar.getInstance().time
        for (index in 0 until 7) {
            dayStrings.add(dayFormat.format(calendar.time))
            calendar.add(Calendar.DAY_OF_YEAR, -1)
        }
        val dateFormatted = DashboardDates.formatRecentRange()
        val date_text = findCachedView(R.id.dayRangeTextView) as TextView
        date_text.text = context.getString(R.string.day_range, dateFormatted.first, dateFormatted.second)

        setDayNames()
    }

    /**
     * Reverses dayStrings, so the first slot shows six days ago and the seventh shows today;
     * capitalize upper-cases only the first letter.
     */
    private fun setDayNames() {
        (findCachedView(R.id.firstDayTextView) as TextView).text = dayStrings[6].capitalize()
        (findCachedView(R.id.secondDayTextView) as TextView).text = dayStrings[5].capitalize()
        (findCachedView(R.id.thirdDayTextView) as TextView).text = dayStrings[4].capitalize()
        (findCachedView(R.id.fourthDayTextView) as TextView).text = dayStrings[3].capitalize()
        (findCachedView(R.id.fifthDayTextView) as TextView).text = dayStrings[2].capitalize()
        (findCachedView(R.id.sixthDayTextView) as TextView).text = dayStrings[1].capitalize()
        (findCachedView(R.id.seventhDayTextView) as TextView).text = dayStrings[0].capitalize()
    }

    private fun setProgressBars(summary: StudentSummary) {
        val dates = summary.workedTimes.dates
        // Entry i of dates drives progressBars[i], whatever day the label above it shows; entries
        // past the seventh are skipped. Each bar depends only on its own index, so the downward
        // order does not change the result.
        for (index in dates.size - 1 downTo 0) {
            if (index < progressBars.size) {
                val barHoursWorked = dates[index]
                // Progress is duration times 100 over 3600, rounded up: 1800 gives 50, 3600 gives
                // 100 and 1 gives 1.
                progressBars[index].progress = ceil(((barHoursWorked.duration * 100.0 / (3600)))).toInt()
            }
        }
    }

    private fun setDurationTexts(summary: StudentSummary) {
        val dates = summary.workedTimes.dates
        for (index in dates.size - 1 downTo 0) {
            if (index < durationViews.size) {
                val durationTextView = durationViews[index]
                val barHoursWorked = dates[index]
                // Divides by 60 and rounds up, so a duration of 90 shows as 2 and 0 as 0.
                val hours = ceil(barHoursWorked.duration.toDouble() / (60))
                durationTextView.text = context.getString(R.string.time_spent_minutes, hours.toInt())
            }
        }
    }

    /**
     * Its null initializer runs after the list initializers above, so the map they filled is
     * dropped here and later lookups build a new one.
     */
    private var viewCache: HashMap<Int, View?>? = null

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
}
