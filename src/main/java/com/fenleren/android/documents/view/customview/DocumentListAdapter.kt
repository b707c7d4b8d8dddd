/*
 * Feeds a flat list of items into a RecyclerView. It inflates one evaluationItem row per item and
 * hands each row to DocumentViewHolder.bind, together with the score format, index offset and
 * click listener shared by all rows.
 */
package com.fenleren.android.documents.view.customview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.document2.DocumentListItem
import com.fenleren.android.documents.Resources2

class DocumentListAdapter(private val categories: List<DocumentListItem>, private val resultFormat: Int, private val indexOffset: Int, private val listener: DocumentClickListener) : RecyclerView.Adapter<DocumentViewHolder>() {

    /**
     * Type id lists that DocumentViewHolder checks in this order. An id that appears in more than
     * one list would take the first match.
     */
    companion object {
        val hiddenTypeIds = arrayListOf(6, 7, 12, 25, 26, 28, 41, 70, 71, 74)
        val firstBadgeTypeIds = arrayListOf(73, 20, 21, 30, 31, 36, 37, 55, 58, 66, 68)
        val secondBadgeTypeIds = arrayListOf(16, 18)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        // The position is passed so the holder can number the row as position plus indexOffset
        // plus one.
        holder.bind(categories[position], resultFormat, position, listener, indexOffset)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(Resources2.layout.evaluationItem, parent, false)
        return DocumentViewHolder(v)
    }

    override fun getItemCount() = categories.size

}
