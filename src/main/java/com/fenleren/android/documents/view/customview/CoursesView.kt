/*
 * Shows course categories in a three-column grid, with an optional list of one category's
 * documents below it. setCategories builds a new grid adapter on each call. A tap flows from the
 * cell through SelectionListener to onCategorySelected. A single-document category goes straight
 * to the caller's callback, and any other toggles the sub-list. selectedCategory records the open
 * category, and refreshCourseAdapter pushes it to the grid so the arrows redraw. Documents in the
 * sub-list report through SubCourseListener, which always sends showRetryButton as false.
 */
package com.fenleren.android.documents.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.documents.R
import com.fenleren.android.document2.DocumentCategory
import com.fenleren.android.document2.DocumentListItem

class CoursesView @JvmOverloads constructor(context: Context,
                                            attrs: AttributeSet? = null,
                                            defStyle: Int = 0,
                                            defStyleRes: Int = 0)
                                                : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * This field outlives calls to setCategories, so an open sub-list can be carried over to a new
     * category list.
     */
    private var selectedCategory: DocumentCategory? = null

    private val rootView: View = LayoutInflater.from(context)
        .inflate(R.layout.view_courses, this, true)

    fun setCategories(categories: List<DocumentCategory>, unlockDocumentListener: (id: Long, isDemo: Boolean, showRetryButton: Boolean) -> Unit) {
        if (categories.isNotEmpty()) {
            // Show the card only when there are categories
            findViewById<CardView>(R.id.mainContainer).visibility = View.VISIBLE
        }

        // The new adapter starts with a null selection of its own.
        val courseAdapter = CourseGridAdapter(categories, object : SelectionListener {
            override fun onSelected(category: DocumentCategory) {
                onCategorySelected(category, unlockDocumentListener)
            }
        })
        val coursesRecyclerView = findViewById<RecyclerView>(R.id.courseRecyclerView)
        coursesRecyclerView.adapter = courseAdapter
        coursesRecyclerView.layoutManager = GridLayoutManager(context, 3)

        if (selectedCategory != null) {
            // Matches by id because the new list holds new objects. If the open category is
            // missing from the new list, the sub-list is closed.
            val selectedCategoryUpdated = categories.firstOrNull { it.id == selectedCategory!!.id }
            if (selectedCategoryUpdated != null) {
                // Passing false only swaps in the new documents. The list, title and close button
                // keep their current visibility, and selectedCategory keeps its old object.
                showSubCourses(selectedCategoryUpdated, false, unlockDocumentListener)
            } else {
                hideSubCourses()
            }
        }

        // For example, a list with one category holding 3 documents opens that category's sub-list
        // with its title and close button. This path leaves selectedCategory unchanged.
        if (categories.size == 1 && categories.first().documents.size > 1) {
            showSubCourses(categories.first(), true, unlockDocumentListener)
        }
    }

    private fun onCategorySelected(category: DocumentCategory, function: (id: Long, isDemo: Boolean, showRetryButton: Boolean) -> Unit) {
        // For example, a read-only single-document category sends (id, isLocked, false). A
        // writable one sends showRetryButton as true. The document's lock flag is passed as
        // isDemo.
        if (category.documents.size == 1) {
            function(category.documents.first().id, category.documents.first().isLocked, !category.readOnly)
        } else {
            toggleSubCourses(category, function)
        }
    }

    private fun showSubCourses(category: DocumentCategory, showTitleAndCloseButton: Boolean, function: (id: Long, isDemo: Boolean, showRetryButton: Boolean) -> Unit) {
        // Each call builds a new sub-list adapter, so the rows always reflect the category passed
        // in.
        val subCourseAdapter = SubCourseAdapter(category.documents, SubCourseListener(function))
        val subCoursesRecyclerView = findViewById<RecyclerView>(R.id.subCoursesRecyclerView)
        subCoursesRecyclerView.adapter = subCourseAdapter
        subCoursesRecyclerView.layoutManager = LinearLayoutManager(context)

        // When this is false, only the adapter changes.
        if(showTitleAndCloseButton) {
            subCoursesRecyclerView.visibility = View.VISIBLE
            val courseTitle = findViewById<TextView>(R.id.subCourseTitle)
            courseTitle.visibility = View.VISIBLE
            val subCoursesCloseButton = findViewById<ImageView>(R.id.subCoursesCloseButton)
            subCoursesCloseButton.visibility = View.VISIBLE
            subCoursesCloseButton.setOnClickListener({ view -> hideSubCourses() })
            courseTitle.text = category.title
        }
    }

    private fun toggleSubCourses(category: DocumentCategory, function: (id: Long, isDemo: Boolean, showRetryButton: Boolean) -> Unit) {
        // Tapping the open category again closes it. Tapping another one replaces the sub-list
        // with that category's documents.
        if(selectedCategory == category) {
            hideSubCourses()
        } else {
            expandSubCourses(category, function)
        }
    }

    private fun hideSubCourses() {
        findViewById<RecyclerView>(R.id.subCoursesRecyclerView).visibility = View.GONE
        findViewById<TextView>(R.id.subCourseTitle).visibility = View.GONE
        findViewById<ImageView>(R.id.subCoursesCloseButton).visibility = View.GONE
        // The selection must be cleared before the refresh so that the grid rebinds with null and
        // all arrows show the closed state.
        selectedCategory = null
        refreshCourseAdapter()
    }

    private fun expandSubCourses(category: DocumentCategory, function: (id: Long, isDemo: Boolean, showRetryButton: Boolean) -> Unit) {
        showSubCourses(category, true,  function)
        // The selection is set after the list is shown and before the refresh, so the grid rebinds
        // with this category marked as open.
        selectedCategory = category
        refreshCourseAdapter()
        refreshCourseAdapter()
    }

    private fun refreshCourseAdapter() {
        val coursesRecyclerView = findViewById<RecyclerView>(R.id.courseRecyclerView)
        // setCategories must have installed the grid adapter before this runs, because a null
        // adapter fails this cast.
        val courseGridAdapter = coursesRecyclerView.adapter as CourseGridAdapter
        courseGridAdapter.setSelectedCategory(selectedCategory)
        // A full rebind is what reapplies every cell's arrow from the new selection.
        findViewById<RecyclerView>(R.id.courseRecyclerView).adapter?.notifyDataSetChanged()
    }

    private class SubCourseListener(val function: (id: Long, isDemo: Boolean, showRetryButton: Boolean) -> Unit) : DocumentClickListener {
        override fun onItemClick(documentListItem: DocumentListItem) {
            // Sub-list items never ask for the retry button.
            function(documentListItem.id, documentListItem.isLocked, false)
        }
    }
}
