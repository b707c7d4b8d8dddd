/*
 * Shows one group row per entry of a map from evaluation type to items, and each row holds its own
 * nested list of those items. The map is turned into a list of pairs in its iteration order, and
 * that order decides both the row order and the running numbering.
 */
package com.fenleren.android.documents.view.customview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.document2.DocumentListItem
import com.fenleren.android.documents.Resources2

class ExerciseGroupAdapter(private val exercises: Map<Int?, List<DocumentListItem>>, private val mode: Int, private val listener: DocumentClickListener) : RecyclerView.Adapter<ExerciseGroupViewHolder>() {

    override fun onBindViewHolder(holder: ExerciseGroupViewHolder, position: Int) {
        // Number of items in all preceding groups, so indices continue across groups
        var indexOffset = 0
        // Example: with groups of 3, 2 and 4 items, position 2 adds 3 and 2 to get an offset of 5,
        // so its items are numbered 6 to 9.
        exercises.toList().subList(0, position).forEach { indexOffset += it.second.size }
        // expanded is always passed as true, so every group is bound in its open state.
        holder.bind(exercises.toList()[position], mode, listener, true, indexOffset)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExerciseGroupViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(Resources2.layout.evaluationGroupItem, parent, false)
        return ExerciseGroupViewHolder(v)
    }

    override fun getItemCount() = exercises.size

}
