/*
 * Shows a list of visited documents in a RecyclerView, one item_visited_document row each, with no
 * distinction between view types. RecyclerView's callbacks forward to the public create and bind
 * helpers, and DocumentViewHolder.bind fills each row from the document at its position.
 */
package com.fenleren.android.parentdashboard.view.customviews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.summary.VisitedDocument
import com.fenleren.android.parentdashboard.R

class ItemListAdapter(private val items: List<VisitedDocument>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The cast holds because onCreateViewHolder always builds a DocumentViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItemViewHolder(holder as DocumentViewHolder, position)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =createItemViewHolder(parent, viewType)
    override fun getItemCount() = items.size

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder = DocumentViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_visited_document, parent,false))

    fun bindItemViewHolder(holder: DocumentViewHolder, position: Int) = holder.bind(items[position])

}
