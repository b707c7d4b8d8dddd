/*
 * Shows one course category as a grid cell and reports taps on it. The cell first hides its lock,
 * progression, expand and count views. It then takes one of two exclusive paths chosen by document
 * count: the expand state for several documents, or the lock and progression state for one. Last,
 * it sets the title, the day or night icon background and the doctype icon. bindExpandIcon is
 * shared by the expand path and the click handler, and it marks the cell as open when it equals
 * the selection passed in by the adapter.
 */
package com.fenleren.android.documents.view.customview

import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.common.DoctypeIcons
import com.fenleren.android.documents.R
import com.fenleren.android.document2.DocumentCategory
import com.fenleren.android.utils.StatusCodeChecks

/**
 * Binds one grid cell. Holders are recycled, so each bind first hides the state views below and
 * then shows only the ones that apply to the current category.
 */
class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * selectedCategory is the category whose document list is open, or null. It is compared to
     * category with ==, so the equals of DocumentCategory decides which cell shows the open icon.
     */
    fun bindCategory(category: DocumentCategory, selectedCategory: DocumentCategory?, listener: SelectionListener) {
        itemView.findViewById<ImageView>(R.id.lockIcon).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.documentProgressionIcon).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.expandIcon).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.documentCountTextview).visibility = View.GONE
        // For example, 3 documents take the expand branch and show a count and an arrow, while 1
        // document takes the lock branch. The lock branch reads first(), so it needs a non-empty
        // document list.
        if (category.documents.size > 1) {
            bindExpandState(category, selectedCategory)
        } else {
            bindLockState(category)
        }
        val labelTextView = itemView.findViewById<TextView>(R.id.categoryLabelTextView)
        labelTextView.text = category.title
        // The tap reapplies the arrow using the selection captured at bind time, then notifies the
        // listener. On single-document cells the arrow view stays GONE, so this has no visible
        // effect there.
        itemView.findViewById<ConstraintLayout>(R.id.categoryContainer).setOnClickListener({
            bindExpandIcon(category, selectedCategory)
            listener.onSelected(category)
        })
        // Infix and binds tighter than ==, so this masks uiMode to its night bits before comparing
        // them with UI_MODE_NIGHT_YES.
        val isNightMode = itemView.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        if (isNightMode) {
            itemView.findViewById<ImageView>(R.id.categoryIcon).setBackgroundResource(R.drawable.category_icon_background_night)
        } else {
            itemView.findViewById<ImageView>(R.id.categoryIcon).setBackgroundResource(R.drawable.category_icon_background)
        }
        // The icon depends on both the category id and the night flag, so the same category gets a
        // different resource in dark mode.
        val iconResource = DoctypeIcons.getDoctypeIconId(itemView.context, category.id, isNightMode)
        itemView.findViewById<ImageView>(R.id.categoryIcon).setImageResource(iconResource)
    }

    private fun bindLockState(category: DocumentCategory) {
        val document = category.documents.first()
        //Display the lock icon if the document is locked
        if (document.isLocked) {
            val lockImageView = itemView.findViewById<ImageView>(R.id.lockIcon)
            lockImageView.visibility = View.VISIBLE
        }
        //Display the progression icon if the category is read-only or the type id passes the check,
        //and the document has been viewed
        if (category.readOnly || StatusCodeChecks.isRetryCode(document.typeId ?: 0)) {
            // isViewed is a nullable Boolean, and null counts the same as false here.
            if (document.isViewed == true) {
                val checkmarkImageView = itemView.findViewById<ImageView>(R.id.documentProgressionIcon)
                checkmarkImageView.visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.documentProgressionIcon).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.ic_document_viewed))
            }
        }
    }

    private fun bindExpandState(category: DocumentCategory, selectedCategory: DocumentCategory?) {
        itemView.findViewById<ImageView>(R.id.expandIcon).visibility = View.VISIBLE
        val documentCount = itemView.findViewById<TextView>(R.id.documentCountTextview)
        documentCount.visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.documentCountTextview).text = itemView.context.getString(R.string.document_count, category.documents.size)
        bindExpandIcon(category, selectedCategory)
    }

    private fun bindExpandIcon(category: DocumentCategory, selectedCategory: DocumentCategory?) {
        if (selectedCategory == category) {
            itemView.findViewById<ImageView>(R.id.expandIcon)
                    .setImageDrawable(ResourcesCompat
                            .getDrawable(itemView.resources, R.drawable.ic_expand_less, itemView.context.theme))
        } else {
            itemView.findViewById<ImageView>(R.id.expandIcon)
                    .setImageDrawable(ResourcesCompat
                            .getDrawable(itemView.resources, R.drawable.ic_expand_more, itemView.context.theme))
        }
    }
}
