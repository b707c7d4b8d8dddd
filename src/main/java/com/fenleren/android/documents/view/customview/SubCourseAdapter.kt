/*
 * Lists items as subCourseItem rows. Each row is bound through SubCourseViewHolder with its
 * position for numbering and one click listener shared by all rows. Unlike DocumentListAdapter, it
 * takes no index offset, so the numbering always starts at 1.
 */
package com.fenleren.android.documents.view.customview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.document2.DocumentListItem
import com.fenleren.android.documents.Resources2

class SubCourseAdapter(private val categories: List<DocumentListItem>, private val listener: DocumentClickListener) : RecyclerView.Adapter<SubCourseViewHolder>() {

    override fun onBindViewHolder(holder: SubCourseViewHolder, position: Int) {
        holder.bind(categories[position], position, listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCourseViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(Resources2.layout.subCourseItem, parent, false)
        return SubCourseViewHolder(v)
    }

    override fun getItemCount() = categories.size

}
