/*
 * Lists recently visited documents in a RecyclerView, or shows a dated empty-state message when
 * there are none, and opens a tapped document in a new activity. setDocuments copies the list into
 * its own buffer and binds clicks. setFenlerenDocumentTypes supplies the types that a click looks
 * up by typeId to choose between a course screen and a lesson screen. Both lists are held locally,
 * so the document types need to be set before any item is tapped.
 */
package com.fenleren.android.parentdashboard.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.common.c.RecyclerItemClickListener
import com.fenleren.android.common.c.onItemClick
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.parentdashboard.DashboardDates
import com.fenleren.android.parentdashboard.R
import com.fenleren.android.summary.VisitedDocument

class LastConsultedDocument @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private val contentView = LayoutInflater.from(context).inflate(R.layout.view_last_consulted_document, this, true)

    /**
     * The view owns these copies: clearing and refilling them means later changes to the caller's
     * lists do not reach the adapter or the click handler.
     */
    private val documents = arrayListOf<VisitedDocument>()
    private val fenlerenDocumentTypes = arrayListOf<DocumentType>()


    fun setDocuments(documents: List<VisitedDocument>) {
        this.documents.clear()
        this.documents.addAll(documents)
        with(contentView.findViewById<RecyclerView>(R.id.lastConsultedDocumentsRecyclerView)) {
            layoutManager = LinearLayoutManager(context)
            if (this@LastConsultedDocument.documents.isNotEmpty()) {
                contentView.findViewById<RecyclerView>(R.id.lastConsultedDocumentsRecyclerView).visibility = View.VISIBLE
                contentView.findViewById<TextView>(R.id.noDocumentTextView).visibility = View.GONE
                adapter = ItemListAdapter(this@LastConsultedDocument.documents)
                adapter?.notifyDataSetChanged()
                // Clicks are bound only when there are rows to tap. The empty state installs no
                // click handling.
                bindItemClicks()
            } else {
                showEmptyState()
            }
        }
    }

    fun showEmptyState() {
        // formatRecentRange returns a pair whose first and second parts fill the two placeholders
        // of no_consulted_document.
        val dateRange = DashboardDates.formatRecentRange()
        with(contentView.findViewById<TextView>(R.id.noDocumentTextView)) {
            text = context.getString(R.string.no_consulted_document, dateRange.first, dateRange.second)
            contentView.findViewById<RecyclerView>(R.id.lastConsultedDocumentsRecyclerView).visibility = View.GONE
            visibility = View.VISIBLE
            // Swapping in an empty adapter clears any rows left from an earlier non-empty
            // setDocuments call.
            contentView.findViewById<RecyclerView>(R.id.lastConsultedDocumentsRecyclerView).adapter = ItemListAdapter(arrayListOf())
        }
    }

    fun setFenlerenDocumentTypes(fenlerenDocumentsType: List<DocumentType>) {
        this.fenlerenDocumentTypes.clear()
        this.fenlerenDocumentTypes.addAll(fenlerenDocumentsType)
    }

    private fun bindItemClicks() {
        contentView.findViewById<RecyclerView>(R.id.lastConsultedDocumentsRecyclerView).onItemClick(object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(position: Int, view: View?) {
                // position indexes the documents buffer, which matches the adapter's rows because
                // the adapter was built from that same list.
                val intent = with(view!!.context) {
                    val type = fenlerenDocumentTypes
                            .first { it.id == documents[position].typeId }
                    // Read-only types open the course screen and all others open the lesson
                    // screen, both keyed by the document id.
                    if (type.readonly) IntentFactory(this).getCourseIntent(documents[position].id)
                    else IntentFactory(this).getLessonIntent(documents[position].id)
                }
                view.context.startActivity(intent)
            }
        })
    }

    companion object {

    }
}
