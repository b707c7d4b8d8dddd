/*
 * Receives the node of a visible category row the user tapped.
 */
package com.fenleren.chapternavigation.adapter

import com.fenleren.android.category.model.CategoryTreeNode

interface CategoryClickListener {
    fun onCategoryClicked(categoryTreeNode: CategoryTreeNode)
}
