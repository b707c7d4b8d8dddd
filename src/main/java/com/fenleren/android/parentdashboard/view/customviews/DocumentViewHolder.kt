/*
 * Binds one visited document into a RecyclerView row: the category name and document name go into
 * two text views, and the type icon is resolved through DoctypeIcons from the document's type id
 * and the current night-mode flag.
 */
package com.fenleren.android.parentdashboard.view.customviews

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.common.DoctypeIcons
import com.fenleren.android.parentdashboard.R
import com.fenleren.android.summary.VisitedDocument

class DocumentViewHolder constructor(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: VisitedDocument) {
        itemView.findViewById<TextView>(R.id.chapterTextView)
            .text = item.category.name

        itemView.findViewById<TextView>(R.id.documentNameTextView)
            .text = item.name

        // Masks uiMode so only the night bits are compared; any value other than
        // UI_MODE_NIGHT_YES, including undefined, picks the day icon.
        val isNightMode =
            (itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        itemView.findViewById<ImageView>(R.id.documentTypeImageView)
            .setImageDrawable(
                itemView.context.getDrawable(
                    DoctypeIcons.getDoctypeIconId(
                        itemView.context,
                        item.typeId,
                        isNightMode
                    )
                )
            )
    }
}
