/*
 * Shows a flattened category tree as a RecyclerView list of five row kinds, picked per node by
 * getItemViewType and built by onCreateViewHolder. The shared selectedNode decides what each
 * holder shows. When the tree has several root children, child rows stay collapsed until their
 * main ancestor is selected. A main row toggles that selection through selectNode and
 * clearSelection, which call notifyDataSetChanged. Taps on visible rows go to the
 * CategoryClickListener, while taps on hidden rows select instead, and progress data is matched to
 * each row by category id when it is bound.
 */
package com.fenleren.chapternavigation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.category.model.CategoryProgresses
import com.fenleren.android.category.model.CategoryTree
import com.fenleren.android.category.model.CategoryTreeNode
import com.fenleren.chapternavigation.ResourceIds
import com.fenleren.chapternavigation.binding.ItemIntermediateCategoryBinding
import com.fenleren.chapternavigation.binding.ItemMainCategoryBinding
import com.fenleren.chapternavigation.binding.ItemMainLeafCategoryBinding
import com.fenleren.chapternavigation.binding.ItemNormalCategoryBinding
import com.fenleren.chapternavigation.binding.ItemSubsectionCategoryBinding

/**
 * groups and listener may be null; rows then get no progress, and taps on visible rows are
 * dropped.
 */
class CategoryAdapter(private val categoryTree: CategoryTree, private val groups: List<CategoryProgresses>?, private val listener: CategoryClickListener?) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    /**
     * Adapter positions index straight into this list.
     */
    private val nodes: List<CategoryTreeNode> = categoryTree.getFlattenedNodes()
    /**
     * Null means no group is expanded; otherwise it holds a main node with children, since
     * selectNode stores no other kind.
     */
    private var selectedNode: CategoryTreeNode? = null

    /**
     * Taken from the parent in onCreateViewHolder and used by holders to load drawables; it stays
     * null until the first holder is created.
     */
    var context: Context? = null
        private set

    /**
     * Predicates are checked in order and the first match wins, so a node meeting several gets the
     * earlier type; a node matching none becomes an intermediate row.
     */
    override fun getItemViewType(position: Int): Int = getNode(position).let { node ->
        when {
            node.isMainWithChildren() -> TYPE_MAIN
            node.isMainLeaf() -> TYPE_MAIN_LEAF
            node.isPlainLeaf() -> TYPE_NORMAL
            node.isSpecialType() -> TYPE_SUBSECTION
            else -> TYPE_INTERMEDIATE
        }
    }

    private fun getNode(index: Int): CategoryTreeNode {
        return nodes[index]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        context = parent.context
        with(LayoutInflater.from(parent.context)) {
            return when (viewType) {
                TYPE_MAIN -> MainCategoryViewHolder(listener, ItemMainCategoryBinding.inflate(this, parent, false))
                TYPE_INTERMEDIATE -> IntermediateCategoryViewHolder(listener, ItemIntermediateCategoryBinding.inflate(this, parent, false))
                TYPE_SUBSECTION -> SubsectionCategoryViewHolder(listener, ItemSubsectionCategoryBinding.inflate(this, parent, false))
                TYPE_MAIN_LEAF -> MainLeafCategoryViewHolder(listener, ItemMainLeafCategoryBinding.inflate(this, parent, false))
                else -> NormalCategoryViewHolder(listener, ItemNormalCategoryBinding.inflate(this, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // Keeps this holder out of RecyclerView's reuse pool while the flag is set.
        holder.setIsRecyclable(false)
        // Progress is the first entry whose categoryId equals the node's category id, or null when
        // groups is null or nothing matches.
        getNode(position).let { node -> holder.bind(node, groups?.find { it.categoryId == node.category.id }) }
    }

    override fun getItemCount(): Int {
        return nodes.size
    }

    /**
     * Walks up parent links until it reaches a main node with children, then stores it and
     * refreshes all rows. A null node, or reaching the root with no match, changes nothing. For
     * example, tapping a hidden leaf under a main node selects that main node.
     */
    private fun selectNode(node: CategoryTreeNode?) {
        node?.apply {
            when {
                isMainWithChildren() -> {
                    selectedNode = this
                    notifyDataSetChanged()
                }
                else -> selectNode(parent)
            }
        }
    }

    /**
     * Collapses the expanded group and refreshes every row.
     */
    private fun clearSelection() {
        selectedNode = null
        notifyDataSetChanged()
    }

    /**
     * With a single root child every node counts as visible. Otherwise a node is visible only if
     * its previous node is the selection, so while nothing is selected a node whose previous node
     * is null also matches.
     */
    fun isNodeVisible(categoryTreeNode: CategoryTreeNode): Boolean {
        return !categoryTree.hasMultipleRootChildren() || categoryTree.findPreviousNode(categoryTreeNode) == selectedNode
    }

    /**
     * Same comparison as isNodeVisible but without the single-root shortcut.
     */
    private fun isSelectedPrevious(node: CategoryTreeNode): Boolean {
        return selectedNode == categoryTree.findPreviousNode(node)
    }

    abstract inner class CategoryViewHolder(private val listener: CategoryClickListener?, itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        override fun onClick(view: View) {
            // layoutPosition maps the tapped row back to its node. Visible nodes are reported to
            // the listener; hidden ones select their main ancestor, which expands its group.
            getNode(layoutPosition).let { node ->
                when {
                    isNodeVisible(node) -> listener?.onCategoryClicked(node)
                    else -> selectNode(node)
                }
            }
        }

        fun bind(categoryTreeNode: CategoryTreeNode, progress: CategoryProgresses?) {
            bindNode(categoryTreeNode, progress)
        }

        /**
         * Each row kind sets its content here and decides from selectedNode whether it is
         * collapsed.
         */
        abstract fun bindNode(categoryTreeNode: CategoryTreeNode, progress: CategoryProgresses?)

        // Hidden rows are collapsed by giving them a zero size.
        fun setContentVisible(visible: Boolean) {
            (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                when (visible) {
                    true -> {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    else -> {
                        height = 0
                        width = 0
                    }
                }
            }.also {
                itemView.layoutParams = it
            }
        }


        init {
            // Whole-row taps go to onClick; main rows also put their own listener on the
            // container.
            itemView.setOnClickListener(this)
        }
    }

    inner class MainCategoryViewHolder(listener: CategoryClickListener?, private val binding: ItemMainCategoryBinding) : CategoryViewHolder(listener, binding.root) {
        override fun bindNode(categoryTreeNode: CategoryTreeNode, progress: CategoryProgresses?) {
                setContentVisible(true)
                binding.categoryTitleTextview.visibility = View.VISIBLE
                binding.unfoldTextView.visibility = View.VISIBLE

                binding.categoryTitleTextview.text = categoryTreeNode.category.title
                // Counts each leaf child as 1 and each other child by its own child count; for
                // example, children with 0, 3 and 2 children give 1+3+2 = 6.
                binding.countTextView.text = categoryTreeNode.children.sumBy { if (it.children.isEmpty()) 1 else it.children.size }.toString()

                // With several root children there are three states: this row is expanded
                // (collapse icon, tap clears), nothing is expanded (expand icon, tap selects this
                // row), or another group is expanded (row collapsed).
                if (categoryTree.hasMultipleRootChildren()) {
                    val isSelected = categoryTreeNode == selectedNode
                    if (isSelected) {
                        binding.categoryTitleTextview.visibility = View.VISIBLE
                        binding.unfoldTextView.visibility = View.VISIBLE
                        binding.unfoldTextView.setImageDrawable(context?.resources?.getDrawable(COLLAPSE_DRAWABLE, null))
                        binding.container.setOnClickListener { clearSelection() }
                    } else if (selectedNode == null) {
                        binding.categoryTitleTextview.visibility = View.VISIBLE
                        binding.unfoldTextView.visibility = View.VISIBLE
                        binding.unfoldTextView.setImageDrawable(context?.resources?.getDrawable(EXPAND_DRAWABLE, null))
                        binding.container.setOnClickListener { selectNode(categoryTreeNode) }
                    } else {
                        setContentVisible(false)
                    }
                } else {
                    // With one root child the header parts are hidden, but the row keeps its full
                    // size.
                    binding.categoryTitleTextview.visibility = View.GONE
                    binding.unfoldTextView.visibility = View.GONE
                    binding.countTextView.visibility = View.GONE
                }
            }

    }

    inner class MainLeafCategoryViewHolder(listener: CategoryClickListener?, private val binding: ItemMainLeafCategoryBinding) : CategoryViewHolder(listener, binding.root) {

        override fun bindNode(categoryTreeNode: CategoryTreeNode, progress: CategoryProgresses?) {
            // Main leaf rows appear only while no group is expanded.
            if (selectedNode == null) {
                binding.categoryTitleTextview.text = categoryTreeNode.category.title
                binding.countTextView.text = categoryTreeNode.category.count.toString()
                setContentVisible(true)
            } else {
                setContentVisible(false)
            }
        }

    }

    inner class IntermediateCategoryViewHolder(listener: CategoryClickListener?, private val binding: ItemIntermediateCategoryBinding) : CategoryViewHolder(listener, binding.root) {
        override fun bindNode(categoryTreeNode: CategoryTreeNode, progress: CategoryProgresses?) {
            // A null subtitle skips all of this and leaves the row's size as it was; an empty
            // subtitle collapses the row.
            categoryTreeNode.category.subtitle?.let {
                when {
                    it.isNotEmpty() -> {
                        binding.categoryTitleTextview.text = categoryTreeNode.category.title
                        binding.categorySubtitleTextview.text = categoryTreeNode.category.subtitle

                        // Shown only while a group is expanded and this node's previous node is
                        // the selection.
                        when (selectedNode) {
                            null -> setContentVisible(false)
                            else -> {
                                setContentVisible(isSelectedPrevious(categoryTreeNode))
                            }
                        }
                    }
                    else -> {
                        setContentVisible(false)
                    }
                }
            }
        }

    }

    inner class SubsectionCategoryViewHolder(listener: CategoryClickListener?, private val binding: ItemSubsectionCategoryBinding) : CategoryViewHolder(listener, binding.root) {

        override fun bindNode(categoryTreeNode: CategoryTreeNode, progress: CategoryProgresses?) {
            binding.categoryTitleTextview.text = categoryTreeNode.category.title

            when (selectedNode) {
                null -> {
                    setContentVisible(false)
                }
                else -> {
                    setContentVisible(isSelectedPrevious(categoryTreeNode))
                }
            }
        }

    }

    inner class NormalCategoryViewHolder(listener: CategoryClickListener?, private val binding: ItemNormalCategoryBinding) : CategoryViewHolder(listener, binding.root) {

        override fun bindNode(categoryTreeNode: CategoryTreeNode, progress: CategoryProgresses?) {
            bindProgress(progress)
            binding.categoryTitleTextview.text = categoryTreeNode.category.title
            binding.categorySubtitleTextview.text = categoryTreeNode.category.subtitle

            // The rightmost node always gets the selected card background; other nodes get it only
            // while nothing is expanded and there are several root children.
            categoryTree.isRightmost(categoryTreeNode).let {
                if (it) {
                    binding.normalCategoryLayout.background = context?.resources?.getDrawable(CARD_SELECTED_DRAWABLE, null)
                } else {
                    if (selectedNode == null && categoryTree.hasMultipleRootChildren()) {
                        binding.normalCategoryLayout.background = context?.resources?.getDrawable(CARD_SELECTED_DRAWABLE, null)
                    } else {
                        binding.normalCategoryLayout.background = context?.resources?.getDrawable(CARD_DEFAULT_DRAWABLE, null)
                    }
                }
            }

            when {
                // Branches are tried in order and together cover every case. Rows under the
                // selection, or any row in a single-root tree, show. With another group expanded,
                // rows collapse. With nothing expanded, only the leftmost node shows, with its
                // card hidden.
                selectedNode != null && isSelectedPrevious(categoryTreeNode) || !categoryTree.hasMultipleRootChildren() -> {
                    binding.cardContainer.visibility = View.VISIBLE
                    setContentVisible(true)
                }
                selectedNode != null && selectedNode != categoryTree.findPreviousNode(categoryTreeNode) -> {
                    binding.cardContainer.visibility = View.VISIBLE
                    setContentVisible(false)
                }
                categoryTree.hasMultipleRootChildren() && categoryTree.isLeftmost(categoryTreeNode) -> {
                    binding.cardContainer.visibility = View.GONE
                    setContentVisible(true)
                }
                categoryTree.hasMultipleRootChildren() && !categoryTree.isLeftmost(categoryTreeNode) -> {
                    binding.cardContainer.visibility = View.VISIBLE
                    setContentVisible(false)
                }
            }
        }

        private fun bindProgress(progress: CategoryProgresses?) {
            // A null progress leaves the progress bar as it was last set.
            progress?.let {
                // If a grade repeats, toMap keeps the count from the last entry.
                val progressMap = progress.grades.map { it.grade to it.count }.toMap()
                binding.progressBarInclude.progressBar.setGradeCounts(progressMap)

            } ?: return
        }

    }

    companion object {
        /**
         * View type ids only need to be distinct, because onCreateViewHolder maps each back to its
         * holder.
         */
        private const val TYPE_MAIN = 1
        private const val TYPE_MAIN_LEAF = 2
        private const val TYPE_NORMAL = 3
        private const val TYPE_INTERMEDIATE = 4
        private const val TYPE_SUBSECTION = 5
        private val COLLAPSE_DRAWABLE = ResourceIds.Drawables.COLLAPSE
        private val EXPAND_DRAWABLE = ResourceIds.Drawables.EXPAND
        private val CARD_SELECTED_DRAWABLE = ResourceIds.Drawables.CARD_SELECTED
        private val CARD_DEFAULT_DRAWABLE = ResourceIds.Drawables.CARD_DEFAULT
    }
}
