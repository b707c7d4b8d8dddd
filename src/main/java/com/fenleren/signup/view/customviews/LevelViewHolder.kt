/*
 * Binds one level cell: its short label, its selected state, and a click handler that notifies the
 * caller and then the adapter.
 */
package com.fenleren.signup.view.customviews

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.signup.SignupResources.SignupIds

class LevelViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {

    /**
     * isSelected is set on the label so its appearance can follow the selected state. The click
     * listener is replaced on every bind.
     */
    fun bind(item: Level, isSelected: Boolean, listener:  (Level) -> Unit, selectedListener:  (Level) -> Unit) = with(itemView) {
        val levelTextView = findViewById<TextView>(SignupIds.levelLabelTextView)
        levelTextView.text = item.shortLabel
        levelTextView.isSelected = isSelected
        itemView.setOnClickListener {
            findViewById<TextView>(SignupIds.levelLabelTextView).requestFocus()
            // listener runs before selectedListener, so the outer callback sees the click before
            // the adapter changes the selection and redraws.
            listener(item)
            selectedListener(item)
        }
    }
}
