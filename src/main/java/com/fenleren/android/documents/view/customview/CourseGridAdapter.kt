/*
 * Supplies one CategoryViewHolder per category in a fixed list, and each bind passes the current
 * selection and the shared click listener. setSelectedCategory only stores the new value. Cells
 * show it once they are rebound, which the caller triggers with notifyDataSetChanged.
 */
package com.fenleren.android.documents.view.customview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.document2.DocumentCategory

class CourseGridAdapter(private val categories: List<DocumentCategory>,
                        private val categoryClickListener: SelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null means no category's document list is open.
     */
    private var selectedCategory: DocumentCategory? = null

    fun setSelectedCategory(category: DocumentCategory?) {
        selectedCategory = category
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        return createCategoryViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createCategoryViewHolder is the only factory and ignores
        // viewType.
        bindCategoryViewHolder(holder as CategoryViewHolder, position)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    fun createCategoryViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(com.fenleren.android.documents.R.layout.item_course_category, parent, false)
        return CategoryViewHolder(view)
    }

    fun bindCategoryViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bindCategory(categories[position], selectedCategory, categoryClickListener)
    }
}
