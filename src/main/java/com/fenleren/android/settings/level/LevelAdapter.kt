/*
 * Shows the selectable levels in a RecyclerView, one row per LevelSelectionModel, each bound
 * through the level_item data-binding layout. The adapter holds a fixed list and the shared view
 * model. onBindViewHolder picks the entry at the given position and passes both to the holder. The
 * holder sets the binding variables, fills the progress bar's grade counts, and hides the image on
 * tablets.
 */
package com.fenleren.android.settings.level

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.R
import com.fenleren.android.databinding.LevelHeaderBinding

class LevelAdapter(private val viewModel: LevelSelectionViewModel?,
                   private val levels: List<LevelSelectionModel>)
    : RecyclerView.Adapter<LevelAdapter.LevelViewHolder>() {

    override fun onBindViewHolder(holder: LevelAdapter.LevelViewHolder, position: Int) {
        val level = levels[position]
        holder.bind(viewModel, level)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelAdapter.LevelViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        val binding = DataBindingUtil.inflate<LevelHeaderBinding>(LayoutInflater.from(parent.context), R.layout.level_item, parent, false)
        return LevelViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return levels.size
    }

    inner class LevelViewHolder(private val binding: LevelHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(viewModel: LevelSelectionViewModel?, level: LevelSelectionModel) {
            binding.level = viewModel
            binding.levelInfo = level

            // Maps each grade to its count; a repeated grade keeps the last count seen, e.g.
            // grades (2,5) then (2,3) give {2=3}.
            val gradeCounts = HashMap<Int, Int>()
            level.levelProgresses.grades.map { gradeCounts.put(it.grade, it.count) }
            binding.progress.progressBar.setGradeCounts(gradeCounts)

            binding.progress?.levelInfo = level

            val isTablet = binding.imageView.context.resources.getBoolean(R.bool.isTablet)
            // GONE rather than INVISIBLE, so on tablets the image also gives up its layout space.
            binding.imageView.visibility = if (isTablet) View.GONE else View.VISIBLE

        }
    }
}
