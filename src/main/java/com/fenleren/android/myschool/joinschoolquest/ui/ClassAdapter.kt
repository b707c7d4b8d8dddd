/*
 * Shows a list of ClassInformation rows and reports a tapped row to the caller through the
 * listener lambda. The adapter keeps the mutable list it was given. setClasses empties and refills
 * that same list in place and then redraws every row, so each bind reads the current contents by
 * position.
 */
package com.fenleren.android.myschool.joinschoolquest.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.myschool.MySchoolResources.MySchoolIds
import com.fenleren.android.myschool.MySchoolResources.MySchoolLayouts
import com.fenleren.android.myschool.joinschoolquest.contract.ClassInformation

class ClassAdapter(
    private var listOfClass: MutableList<ClassInformation>,
    private val listener: (ClassInformation) -> Unit
) : RecyclerView.Adapter<ClassAdapter.ClassViewHolder>() {

    /* Functions */
    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        holder.bind(listOfClass[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ClassViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(MySchoolLayouts.item_class, parent, false)
        return ClassViewHolder(v)
    }

    override fun getItemCount() = listOfClass.size

    /**
     * An empty newList clears every row. The list is the one passed to the constructor, so the
     * caller's list object is changed too.
     */
    fun setClasses(newList: List<ClassInformation>) {
        listOfClass.clear()
        listOfClass.addAll(newList)
        notifyDataSetChanged()
    }

    /* Classes */
    inner class ClassViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ClassInformation, listener: (ClassInformation) -> Unit) {
            itemView.findViewById<TextView>(MySchoolIds.classNameTextView).text = item.classDisplayName
            // The row keeps the class's levelId as the tag of its name view, next to the displayed
            // name.
            itemView.findViewById<TextView>(MySchoolIds.classNameTextView).tag = item.levelId

            // The whole row is clickable and passes back the item bound at this point.
            itemView.setOnClickListener { listener(item) }
        }
    }
}
