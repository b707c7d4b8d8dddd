/*
 * Shows one expandable row per entry of a map from course label to its documents. Each entry's
 * list and the chapter tap listener go to CourseLevelViewHolder.
 */
package com.fenleren.android.coursereader.chapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.coursereader.CourseReaderResources
import com.fenleren.android.document.DocumentDetails

internal class GroupedChapterAdapter(
    private val itemMap: HashMap<String, ArrayList<DocumentDetails>>,
    private val listener: (DocumentDetails) -> Unit
) : RecyclerView.Adapter<CourseLevelViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseLevelViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(CourseReaderResources.Layout.courseLevelItem, parent, false)
        return CourseLevelViewHolder(v)
    }

    override fun getItemCount(): Int {
        return itemMap.entries.size
    }

    override fun onBindViewHolder(holder: CourseLevelViewHolder, position: Int) {
        // The values are copied into a new list on every bind and indexed by position, so row
        // order follows the HashMap's iteration order, not the order in which groups were added.
        holder.bindCourseLevel(itemMap.values.toList()[position], listener)
    }
}
