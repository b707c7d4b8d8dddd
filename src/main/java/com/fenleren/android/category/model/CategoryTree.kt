package com.fenleren.android.category.model

/**
 * CategoryTree builds a tree from a flat list of categories by linking nodes through parentId,
 * with the first parentless category as the root. Construction wraps every category in a node,
 * then buildTree sets each node's children, its parent and whether it is a direct child of the
 * root (isMain). The other methods only read these links: they flatten the tree, walk up to main
 * ancestors and test whether a node sits on an outer edge.
 */
class CategoryTree(categories: List<Category>) {

    /**
     * toMap keeps insertion order, and if two categories share an id the later one replaces the
     * earlier.
     */
    private val categoriesById: Map<Long, CategoryTreeNode> = categories
            .map { Pair(it.id, CategoryTreeNode(it)) }
            .toMap()

    /**
     * first throws NoSuchElementException when no category lacks a parentId; when several do, the
     * earliest in input order becomes the root.
     */
    private val root: CategoryTreeNode = categoriesById.values.first { it.category.parentId == null }

    init {
        buildTree()
    }

    private fun buildTree() {
        for (categoryNode in categoriesById.values) {
            // Each node filters over every node, so children keep their input order and the cost
            // grows with the square of the category count.
            categoryNode.children = ArrayList(categoriesById.values.filter { it.category.parentId == categoryNode.category.id })

            for (child in categoryNode.children) {
                // Only the root's direct children become main, because this is true only when the
                // node being processed is the root.
                child.isMain = categoryNode == root
                child.parent = categoryNode
            }
        }
    }

    /**
     * Returns a flattened List of the category nodes in this tree, excluding the root node representing the tree.
     */
    fun getFlattenedNodes(): ArrayList<CategoryTreeNode> {
        // The capacity is one less than the node count because the root is left out.
        val flattening = ArrayList<CategoryTreeNode>(categoriesById.size - 1)
        flattening.appendDescendants(root)
        return flattening
    }

    private fun ArrayList<CategoryTreeNode>.appendDescendants(node: CategoryTreeNode) {
        // The descending sort puts main nodes with children first and main leaves last, and leaves
        // the others in their input order; for example, [main leaf A, plain C, main B with
        // children] becomes B, C, A.
        val sortedChildren = node.children.sortedDescending()
        for (child in sortedChildren) {
            // Each child is added before its own descendants, which gives a depth-first pre-order.
            add(child)
            this.appendDescendants(child)
        }
    }

    /**
     * findPreviousNode returns the nearest main ancestor, or null when there is none. For a main
     * node the parent is the root, which is never main, so the recursion reaches the root and
     * returns null.
     */
    fun findPreviousNode(currentNode: CategoryTreeNode?): CategoryTreeNode? {
        if (currentNode?.parent != null) {
            if (currentNode.parent?.isMain == true) {
                return currentNode.parent
            } else {
                return findPreviousNode(currentNode.parent)
            }
        }
        return null
    }

    fun hasMultipleRootChildren(): Boolean {
        return root.children.size > 1
    }

    /**
     * isLeftmost finds the child's parent by searching the flattened nodes. It keeps climbing
     * while the node is the first child of a non-main parent, and it returns true only if that
     * chain of first children reaches a main parent. The root is not in the flattened list, so a
     * main node or the root itself matches nothing and the call throws.
     */
    fun isLeftmost(child: CategoryTreeNode): Boolean {
        for (category in getFlattenedNodes()) {
            if (category.children.contains(child)) {
                val isFirstChild = category.children.indexOf(child) == 0

                return if (isFirstChild && !category.isMain) {
                    isLeftmost(category)
                } else {
                    isFirstChild && category.isMain
                }
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

    /**
     * isRightmost mirrors isLeftmost but checks for the last child at each level.
     */
    fun isRightmost(child: CategoryTreeNode): Boolean {
        for (category in getFlattenedNodes()) {
            if (category.children.contains(child)) {
                val isLastChild = category.children.indexOf(child) == category.children.size - 1

                return if (isLastChild && !category.isMain) {
                    isRightmost(category)
                } else {
                    isLastChild && category.isMain
                }
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }

}
