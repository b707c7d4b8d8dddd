/*
 * Fills one evaluation row from a DocumentListItem: its name, a 1-based number that continues
 * across groups, a type label or badge chosen by typeId, and, for unlocked items, a grade icon and
 * a formatted score. On each bind, each branch sets visibility for both views in its pair, because
 * RecyclerView reuses one row view for different items. Tapping the score toggle flips the score
 * text between shown and hidden through ScoreToggleListener. Locked rows show a status icon
 * instead and get no toggle.
 */
package com.fenleren.android.documents.view.customview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.common.view.ScoreFormatter
import com.fenleren.android.document2.DocumentListItem
import com.fenleren.android.documents.Resources2

class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Called by DocumentListAdapter for each position. resultFormat goes unchanged to
     * ScoreFormatter.formatScore, and indexOffset shifts the number shown.
     */
    fun bind(documentListItem: DocumentListItem, resultFormat: Int, position: Int, listener: DocumentClickListener, indexOffset: Int) {
        itemView.findViewById<TextView>(Resources2.id.evaluationItemNameTextView).text = documentListItem.name

        // The lambda captures this bind's item, so a recycled row reports the item it shows now,
        // not one it showed earlier.
        itemView.setOnClickListener { listener.onItemClick(documentListItem) }

        // typeId is matched against the adapter's three lists in turn. An id in none of them falls
        // to the last branch, which shows the category name instead of a badge.
        val typeId = documentListItem.typeId
        // Each branch shows the view it uses and hides the other, so a recycled view does not
        // keep the other's earlier visibility.
        if (DocumentListAdapter.hiddenTypeIds.contains(typeId)) {
            itemView.findViewById<TextView>(Resources2.id.exerciseTypeLabel).visibility = View.GONE
            itemView.findViewById<TextView>(Resources2.id.exerciseTypeBadge).visibility = View.GONE
        } else if (DocumentListAdapter.firstBadgeTypeIds.contains(typeId)) {
            itemView.findViewById<TextView>(Resources2.id.exerciseTypeLabel).visibility = View.GONE
            itemView.findViewById<TextView>(Resources2.id.exerciseTypeBadge).text = itemView.context.getString(Resources2.string.firstBadgeLabel)
            itemView.findViewById<TextView>(Resources2.id.exerciseTypeBadge).visibility = View.VISIBLE
        } else if (DocumentListAdapter.secondBadgeTypeIds.contains(typeId)) {
            itemView.findViewById<TextView>(Resources2.id.exerciseTypeLabel).visibility = View.GONE
            itemView.findViewById<TextView>(Resources2.id.exerciseTypeBadge).text = itemView.context.getString(Resources2.string.secondBadgeLabel)
            itemView.findViewById<TextView>(Resources2.id.exerciseTypeBadge).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(Resources2.id.exerciseTypeBadge).visibility = View.GONE
            itemView.findViewById<TextView>(Resources2.id.exerciseTypeLabel).text = documentListItem.categoryName
            itemView.findViewById<TextView>(Resources2.id.exerciseTypeLabel).visibility = View.VISIBLE
        }

        // Example: the third row of a group that follows groups of 4 and 5 items has position 2
        // and indexOffset 9, so it shows 12.
        itemView.findViewById<TextView>(Resources2.id.evaluationIndexTextView).text = (position + indexOffset + 1).toString()
        if (!documentListItem.isLocked) {
            // INVISIBLE keeps the status icon's space in the layout, while the other hidden views
            // here use GONE and give up their space.
            itemView.findViewById<ImageView>(Resources2.id.evaluationStatusIcon).visibility = View.INVISIBLE
            // A missing score counts as grade 0, which hides the success icon and clears the score
            // text.
            val grade = documentListItem.score?.grade ?: 0
            if (grade == 0) {
                itemView.findViewById<ImageView>(Resources2.id.evaluationSuccessIcon).visibility = View.GONE
                itemView.findViewById<TextView>(Resources2.id.evaluationScoreTextView).text = ""
            } else {
                // The success icon is tinted with the color ScoreFormatter picks for this grade.
                itemView.findViewById<ImageView>(Resources2.id.evaluationSuccessIcon).setColorFilter(ContextCompat.getColor(itemView.context, ScoreFormatter.getGradeColor(grade)))
                itemView.findViewById<ImageView>(Resources2.id.evaluationSuccessIcon).visibility = View.VISIBLE
                // A score that has a nonzero grade but no value is formatted as 0.0.
                val value = documentListItem.score?.value ?: 0.0f
                itemView.findViewById<TextView>(Resources2.id.evaluationScoreTextView).text = ScoreFormatter.formatScore(value, grade, resultFormat)
            }
            // Score toggle is wired only for unlocked items; a locked item has its listener
            // cleared.
            itemView.findViewById<View>(Resources2.id.evaluationScoreToggle).setOnClickListener(ScoreToggleListener(itemView))

        } else {
            itemView.findViewById<ImageView>(Resources2.id.evaluationStatusIcon).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(Resources2.id.evaluationSuccessIcon).visibility = View.GONE
            itemView.findViewById<TextView>(Resources2.id.evaluationScoreTextView).text = ""
            itemView.findViewById<View>(Resources2.id.evaluationScoreToggle).setOnClickListener(null)
        }
    }

    /**
     * Holds the row view rather than the tapped view, so it can find the score text anywhere in
     * the row. Only VISIBLE counts as shown; an INVISIBLE score text is treated as hidden and
     * becomes VISIBLE on tap.
     */
    private class ScoreToggleListener(private val itemView: View) : View.OnClickListener {
        override fun onClick(view: View) {
            if (itemView.findViewById<TextView>(Resources2.id.evaluationScoreTextView).visibility == View.VISIBLE) {
                itemView.findViewById<TextView>(Resources2.id.evaluationScoreTextView).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(Resources2.id.evaluationScoreTextView).visibility = View.VISIBLE
            }
        }

    }

}
