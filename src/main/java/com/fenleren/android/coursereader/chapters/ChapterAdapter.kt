/*
 * Shows a flat list of DocumentDetails as chapter rows. Each row is inflated from the chapter item
 * layout and bound by ChapterViewHolder, which passes taps to the given listener.
 */
package com.fenleren.android.coursereader.chapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.coursereader.CourseReaderResources
import com.fenleren.android.document.DocumentDetails

/**
 * The row count and positions come straight from items, so position 2 binds items[2].
 */
internal class ChapterAdapter(
    private val items: List<DocumentDetails>,
    private val listener: (DocumentDetails) -> Unit
) : RecyclerView.Adapter<ChapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(CourseReaderResources.Layout.chapterItem, parent, false)
        return ChapterViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        holder.bind(items[position], listener)
    }
}
