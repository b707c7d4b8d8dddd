/*
 * Fills one course row with the course name, an image found by resource name and, when progress
 * exists, a rounded-up minute duration and an up, down or stable variation icon. bindCourse turns
 * the progress duration into minutes and hands it and the variation to the two private setters.
 * Each setter looks up its own view on itemView.
 */
package com.fenleren.android.parentdashboard.view.customviews

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.summary.WorkedCourse
import com.fenleren.android.parentdashboard.R
import kotlin.math.ceil

class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Duration and rating are only set when progress exists. Otherwise they are cleared, so a
     * recycled holder does not keep the previous course's values.
     */
    fun bindCourse(course: FenlerenCourse, progressForCourse: WorkedCourse?) {
        if (progressForCourse != null) {
            // The duration is divided by 60 and rounded up, so 0 gives 0, 1 to 60 give 1, and 61
            // gives 2.
            setDurationText(ceil(progressForCourse.duration.toDouble() / 60).toInt())
            setRatingIcon(progressForCourse.variation)
        } else {
            itemView.findViewById<TextView>(R.id.courseDurationTextView).text = ""
            itemView.findViewById<ImageView>(R.id.ratingImageView).setImageDrawable(null)
        }
        itemView.findViewById<TextView>(R.id.courseNameTextView).text = course.fullLabel
        val context = itemView.context
        // getIdentifier returns 0 when no drawable is named course_ plus the course id, and in
        // that case the image view is not changed.
        val id = context.resources.getIdentifier(
                "course_" + course.id, "drawable", context.packageName)
        if (id != 0) {
            itemView.findViewById<ImageView>(R.id.courseImageView).setImageDrawable(ResourcesCompat.getDrawable(
                    itemView.resources, id, null))
        }

    }

    /**
     * A variation of exactly zero shows the stable icon, a positive one shows the up icon, and
     * anything else, including NaN, shows the down icon.
     */
    private fun setRatingIcon(ratingValue: Float) {
        val ratingView = itemView.findViewById<ImageView>(R.id.ratingImageView)
        if (ratingValue == 0f) {
            ratingView.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_variation_stable))
        } else if (ratingValue > 0) {
            ratingView.setImageDrawable(itemView.context.getDrawable(R.drawable.ic_variation_up))
        } else {
            ratingView.setImageDrawable(itemView.context.getDrawable((R.drawable.ic_variation_down)))
        }
    }

    /**
     * Only values above 60 are split into hours and minutes, so 60 shows as 60 minutes while 125
     * becomes 2 hours and 5 minutes.
     */
    private fun setDurationText(durationInMinutes: Int) {
        val durationText = itemView.findViewById<TextView>(R.id.courseDurationTextView)
        if (durationInMinutes == 0){
            durationText.text = itemView.context.getString(R.string.duration_zero)
        } else if (durationInMinutes > 60) {
            durationText.text = itemView.context.getString(R.string.duration_hours_minutes, (durationInMinutes / 60), (durationInMinutes % 60) )
        } else {
            durationText.text = itemView.context.getString(R.string.duration_minutes, durationInMinutes)
        }
    }

}
