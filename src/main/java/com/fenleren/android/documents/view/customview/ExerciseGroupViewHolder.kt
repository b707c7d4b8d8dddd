/*
 * Binds one group row: a header that names the evaluation type and counts its items, and a nested
 * RecyclerView that lists the items through a new DocumentListAdapter. Tapping the header flips
 * the nested list between shown and hidden and swaps the expand icon to match.
 * ExpandToggleListener reads the list's current visibility to decide which way to flip. Taps on
 * items inside the nested list go through ItemClickForwarder to the listener given to bind.
 */
package com.fenleren.android.documents.view.customview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.document2.DocumentListItem
import com.fenleren.android.documents.Resources2

class ExerciseGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(exercises: Pair<Int?, List<DocumentListItem>>, resultFormat: Int, listener: DocumentClickListener, expanded: Boolean, indexOffset: Int) {
        // Only the expanded case sets the icon and the list visibility. With expanded false, bind
        // leaves whatever icon and visibility the reused view already had.
        if (expanded) {
            itemView.findViewById<ImageView>(Resources2.id.evaluationExpandIcon).setImageDrawable(ResourcesCompat.getDrawable(itemView.context.resources, Resources2.drawable.expandedIcon, itemView.context.theme))
            itemView.findViewById<RecyclerView>(Resources2.id.evaluationListRecyclerView).visibility = View.VISIBLE
        }

        // A new adapter is built on every bind, so the nested list shows this group's items,
        // numbered from indexOffset plus one.
        val adapter = DocumentListAdapter(exercises.second, resultFormat, indexOffset, ItemClickForwarder(expanded, exercises, resultFormat, indexOffset, listener))
        itemView.findViewById<RecyclerView>(Resources2.id.evaluationListRecyclerView).adapter = adapter
        // Each bind also sets a new LinearLayoutManager, which stacks the nested items vertically
        // by default.
        itemView.findViewById<RecyclerView>(Resources2.id.evaluationListRecyclerView).layoutManager = LinearLayoutManager(itemView.context)

        // The map key picks the header text. Keys 0 to 3 map to four string resources, and a null
        // key or any other value gives an empty header.
        itemView.findViewById<TextView>(Resources2.id.evaluationTypeTextView).text = when(exercises.first) {
            0 -> itemView.context.resources.getString(Resources2.string.firstEvaluationType)
            1 -> itemView.context.resources.getString(Resources2.string.secondEvaluationType)
            2 -> itemView.context.resources.getString(Resources2.string.thirdEvaluationType)
            3 -> itemView.context.resources.getString(Resources2.string.fourthEvaluationType)
            else -> ""
        }
        itemView.findViewById<TextView>(Resources2.id.subEvaluationCount).text = exercises.second.size.toString()

        itemView.findViewById<ConstraintLayout>(Resources2.id.evaluationHeaderLayout).setOnClickListener(ExpandToggleListener(itemView))
    }

    /**
     * Stores everything it is built with but only uses listener, passing each tap straight
     * through.
     */
    class ItemClickForwarder(private val expanded: Boolean, private val exercises: Pair<Int?, List<DocumentListItem>>, private val resultFormat: Int, private val indexOffset: Int, private val listener: DocumentClickListener) : DocumentClickListener {
        override fun onItemClick(documentListItem: DocumentListItem) {
            listener.onItemClick(documentListItem)
        }
    }

    /**
     * An INVISIBLE list is treated the same as a collapsed one, so a tap expands it.
     */
    private class ExpandToggleListener(private val itemView: View) : View.OnClickListener {
        override fun onClick(view: View) {
            if (itemView.findViewById<RecyclerView>(Resources2.id.evaluationListRecyclerView).visibility == View.VISIBLE) {
                itemView.findViewById<ImageView>(Resources2.id.evaluationExpandIcon).setImageDrawable(ResourcesCompat.getDrawable(itemView.context.resources, Resources2.drawable.collapsedIcon, itemView.context.theme))
                itemView.findViewById<RecyclerView>(Resources2.id.evaluationListRecyclerView).visibility = View.GONE
            } else {
                itemView.findViewById<ImageView>(Resources2.id.evaluationExpandIcon).setImageDrawable(ResourcesCompat.getDrawable(itemView.context.resources, Resources2.drawable.expandedIcon, itemView.context.theme))
                itemView.findViewById<RecyclerView>(Resources2.id.evaluationListRecyclerView).visibility = View.VISIBLE
            }
        }
    }

}
