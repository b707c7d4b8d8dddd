/*
 * Shows a fixed list of levels in a RecyclerView with a single selection. The adapter holds the
 * selected level id. Each view holder reports a click to the outer listener and then back to the
 * adapter, which records the id and rebinds every row so only the matching row appears selected.
 */
package com.fenleren.signup.view.customviews

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.curriculum.model2.Level
import com.fenleren.signup.SignupResources.SignupLayouts

class LevelAdapter(private val items: List<Level>, private val listener:  (Level) -> Unit): RecyclerView.Adapter<LevelViewHolder>() {

    /**
     * Starts at 0, so no row is selected until a click, unless some level has id 0.
     */
    private var selectedLevelId: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        val v = LayoutInflater.from(parent.context)
                .inflate(SignupLayouts.levelItem, parent, false)
        return LevelViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        holder.bind(items[position], items[position].id == selectedLevelId, listener) {
            selectedLevelId = it.id
            // A full refresh is used because the position of the previously selected row is not
            // tracked.
            notifyDataSetChanged()
        }
    }
}
