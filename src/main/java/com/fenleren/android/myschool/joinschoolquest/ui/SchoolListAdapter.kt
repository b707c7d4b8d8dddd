/*
 * Shows school items in a RecyclerView, each row displaying the item's name and address and
 * passing taps to a callback supplied by the caller. The adapter keeps a mutable list that backs
 * getItemCount and onBindViewHolder. replaceSchools swaps that list's contents in place and then
 * redraws every row.
 */
package com.fenleren.android.myschool.joinschoolquest.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.myschool.MySchoolResources.MySchoolIds
import com.fenleren.android.myschool.MySchoolResources.MySchoolLayouts
import com.fenleren.android.myschool.joinschoolquest.b.SchoolViewModel as SchoolItem

class SchoolListAdapter(
    private var listOfSchool: MutableList<SchoolItem>,
    private val listener: (SchoolItem) -> Unit
) : RecyclerView.Adapter<SchoolListAdapter.SchoolViewHolder>() {

    inner class SchoolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: SchoolItem, listener: (SchoolItem) -> Unit) {
            val schoolNameTextView = itemView.findViewById<TextView>(MySchoolIds.schoolNameTextView)
            schoolNameTextView.text = item.schoolName
            val schoolAddressTextView = itemView.findViewById<TextView>(MySchoolIds.schoolAddressTextView)
            schoolAddressTextView.text = item.schoolAddress

            // The click listener is set again on each bind, so a recycled row reports the item it
            // shows now, not the item it first held.
            itemView.setOnClickListener { listener(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchoolViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(MySchoolLayouts.item_school, parent, false)
        return SchoolViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: SchoolViewHolder, position: Int) {
        holder.bind(listOfSchool[position], listener)
    }

    override fun getItemCount(): Int = listOfSchool.size

    /**
     * Fills the same list object instead of assigning a new one, and notifyDataSetChanged redraws
     * all rows because no per-item difference is computed.
     */
    fun replaceSchools(newList: List<SchoolItem>) {
        listOfSchool.clear()
        listOfSchool.addAll(newList)
        notifyDataSetChanged()
    }
}
