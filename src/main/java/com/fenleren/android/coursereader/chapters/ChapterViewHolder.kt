/*
 * Binds one DocumentDetails to a chapter row by writing its name into the title view and making a
 * tap anywhere on the row report that document to the listener.
 */
package com.fenleren.android.coursereader.chapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.coursereader.CourseReaderResources
import com.fenleren.android.document.DocumentDetails

internal class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: DocumentDetails, listener: (DocumentDetails) -> Unit) {
        val title = itemView.findViewById<TextView>(CourseReaderResources.Id.chapterTitle)
        title.text = item.name
        itemView.setOnClickListener { listener(item) }
    }
}
