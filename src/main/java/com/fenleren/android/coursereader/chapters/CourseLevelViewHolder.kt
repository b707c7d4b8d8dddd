/*
 * Binds one course group, a list of DocumentDetails sharing a course label, to an expandable row.
 * The first document supplies the heading text and the course id used to find an icon. The whole
 * list feeds a nested ChapterAdapter in the row's chapter RecyclerView. Tapping the level
 * container shows or hides that nested list and swaps the toggle icon, so the expanded state is
 * held only in the view's visibility.
 */
package com.fenleren.android.coursereader.chapters

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.coursereader.CourseReaderResources
import com.fenleren.android.document.DocumentDetails

internal class CourseLevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * A null list sets nothing, so a recycled holder keeps whatever an earlier binding showed.
     */
    fun bindCourseLevel(list: List<DocumentDetails>?, listener: (DocumentDetails) -> Unit) {
        if (list != null) {
            itemView.findViewById<TextView>(CourseReaderResources.Id.contentLevel).text = list.first().courseFullLabel

            //setting the icon matching the course id, or the default icon if there is none
            val courseId: Int? = list.first().courseId
            // With no course id the icon view is not touched and keeps its layout default or an
            // earlier binding.
            if (courseId != null) {
                var iconId: Drawable? = null
                try {
                    // getIdentifier returns 0 when no drawable with the name course_<id> exists,
                    // and loading id 0 throws NotFoundException, which the catch turns into the
                    // default icon; for example, id 7 looks for course_7.
                    iconId = ResourcesCompat.getDrawable(itemView.context.resources,getCourseIconResId(itemView.context, courseId), null)
                } catch (e: Resources.NotFoundException) {
                    iconId = ResourcesCompat.getDrawable(itemView.context.resources,CourseReaderResources.Drawables.defaultCourseIcon, null)
                }
                itemView.findViewById<ImageView>(CourseReaderResources.Id.levelIcon).setImageDrawable(iconId)
            }
            itemView.findViewById<ConstraintLayout>(CourseReaderResources.Id.levelContainer).setOnClickListener{
                // The check reads the current visibility, so what the first tap does depends on
                // the visibility set in the layout.
                if(itemView.findViewById<RecyclerView>(CourseReaderResources.Id.chapterRecycler).visibility == View.GONE) {
                    itemView.findViewById<RecyclerView>(CourseReaderResources.Id.chapterRecycler).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(CourseReaderResources.Id.toggleIcon).setImageDrawable(itemView.resources.getDrawable(CourseReaderResources.Drawables.expandedIcon, null))
                } else {
                    itemView.findViewById<RecyclerView>(CourseReaderResources.Id.chapterRecycler).visibility = View.GONE
                    itemView.findViewById<ImageView>(CourseReaderResources.Id.toggleIcon).setImageDrawable(itemView.resources.getDrawable(CourseReaderResources.Drawables.collapsedIcon, null))

                }
                itemView.findViewById<RecyclerView>(CourseReaderResources.Id.chapterRecycler).adapter?.notifyDataSetChanged()
            }

            val chapterAdapter = ChapterAdapter(list, listener)
            itemView.findViewById<RecyclerView>(CourseReaderResources.Id.chapterRecycler).adapter = chapterAdapter
            itemView.findViewById<RecyclerView>(CourseReaderResources.Id.chapterRecycler).layoutManager = LinearLayoutManager(itemView.context)

        }
    }

    companion object {
        fun getCourseIconResId(context: Context, id : Int): Int {
            return context.resources.getIdentifier("course_$id", "drawable", context.packageName)
        }
    }

}
