/*
 * CategoryTreeNode wraps a Category with mutable tree links (children, parent and the isMain
 * flag), which CategoryTree fills in after construction. The leaf and main predicates classify a
 * node for the sibling ordering used by compareTo. The Parcelable code writes the category, then
 * each child recursively, then isMain, then the parent behind a presence flag, and CREATOR reads
 * them back in that order.
 */
package com.fenleren.android.category.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An internal representation of a Category and its children.
 *
 */
data class CategoryTreeNode(
        val category: Category,

        var children: ArrayList<CategoryTreeNode> = ArrayList(),
        var isMain: Boolean = false,
        var parent: CategoryTreeNode? = null

): Parcelable, Comparable<CategoryTreeNode> {

    /**
     * compareTo returns 0 between nodes of the same class, so a stable sort keeps those nodes in
     * their existing relative order.
     */
    override fun compareTo(other: CategoryTreeNode): Int {
        return compareOrder(other)
    }

    fun isLeaf(): Boolean {
        return children.isEmpty()
    }

    fun isPlainLeaf(): Boolean {
        return !isMain && isLeaf()
    }

    fun isMainLeaf(): Boolean {
        return isMain && isLeaf()
    }

    fun isMainWithChildren(): Boolean {
        return isMain && !isLeaf()
    }

    /**
     * Returns whether this category has one of the special category types (3 or 7).
     */
    fun isSpecialType(): Boolean {
        return category.categoryTypeId == 3 || category.categoryTypeId == 7
    }

    /**
     *  Main nodes with children compare greater than other nodes,
     *  main leaves compare lower than other nodes.
     */
    fun compareOrder(other: CategoryTreeNode): Int {
        // The cases are checked in order; for example, two main leaves compare as 0, and a main
        // node with children against a main leaf gives 1.
        return when {
            isMainWithChildren() && !other.isMainWithChildren() -> 1
            isMainLeaf() && !other.isMainLeaf() -> -1
            else -> 0
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The category comes first, then the child count, then each full child subtree written
        // recursively.
        category.writeToParcel(dest, 0)
        dest.writeInt(children.size)
        for (child in children) {
            child.writeToParcel(dest, 0)
        }
        dest.writeInt(if (isMain) 1 else 0)
        // The parent is written in full behind a 1/0 flag, in the same way as the nullable fields
        // of Category.
        if (parent != null) {
            dest.writeInt(1)
            parent!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryTreeNode> = object : Parcelable.Creator<CategoryTreeNode> {
            override fun createFromParcel(source: Parcel): CategoryTreeNode {
                val category = Category.CREATOR.createFromParcel(source)
                val childrenSize = source.readInt()
                val children = ArrayList<CategoryTreeNode>(childrenSize)
                // The loop runs childrenSize times; each recursive call consumes one child's
                // complete nested record.
                for (i in childrenSize downTo 1) {
                    children.add(createFromParcel(source))
                }
                val isMain = source.readInt() != 0
                val hasParent = source.readInt() != 0
                // The parent is read after isMain to match the write order, and it is rebuilt as a
                // separate node object.
                val parent = if (hasParent) createFromParcel(source) else null
                return CategoryTreeNode(category, children, isMain, parent)
            }

            override fun newArray(size: Int): Array<CategoryTreeNode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
