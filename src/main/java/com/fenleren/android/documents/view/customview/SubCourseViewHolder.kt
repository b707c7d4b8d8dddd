/*
 * Fills one sub-course row with the item's name, its 1-based number, and status and viewed icons
 * that depend on whether the item is locked or already viewed. It then makes the whole row report
 * taps to the listener.
 */
package com.fenleren.android.documents.view.customview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.document2.DocumentListItem
import com.fenleren.android.documents.Resources2

class SubCourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(documentListItem: DocumentListItem, index: Int, listener: DocumentClickListener) {
        itemView.findViewById<TextView>(Resources2.id.subCourseNameTextView).text = documentListItem.name
        itemView.findViewById<TextView>(Resources2.id.subCourseIndexTextView).text = (index + 1).toString()
        if (!documentListItem.isLocked) {
            itemView.findViewById<ImageView>(Resources2.id.statusIcon).visibility = View.INVISIBLE
            // isViewed is asserted non-null, so an unlocked item with a null value throws
            // NullPointerException during bind. Locked items never read this value.
            if (documentListItem.isViewed!!) {
                // Shows the viewed icon when viewed; a false value hides it.
                itemView.findViewById<ImageView>(Resources2.id.documentViewedIcon).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(Resources2.id.documentViewedIcon).visibility = View.GONE
            }
        } else {
            // Locked items never show the viewed icon, and always show statusIcon.
            itemView.findViewById<ImageView>(Resources2.id.statusIcon).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(Resources2.id.documentViewedIcon).visibility = View.GONE
        }

        // Locked rows also get this listener, so the receiver is told about taps on them too and
        // must handle the locked case itself.
        itemView.setOnClickListener { listener.onItemClick(documentListItem) }
    }

}
