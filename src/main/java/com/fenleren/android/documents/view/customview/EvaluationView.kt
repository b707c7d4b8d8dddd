/*
 * Lists evaluation documents grouped by exercise difficulty inside a card. setEvaluations pools
 * the documents of every category and drops items whose document is null. It buckets the rest by
 * exerciseDifficulty and hands the map to ExerciseGroupAdapter along with legMode and a click
 * forwarder. Item clicks go through UnlockClickListener to the caller with the item's id and lock
 * flag. An empty list changes nothing, so the card keeps whatever visibility it had.
 */
package com.fenleren.android.documents.view.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.documents.R
import com.fenleren.android.document2.DocumentCategory
import com.fenleren.android.document2.DocumentListItem

class EvaluationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private val rootView: View = LayoutInflater.from(context)
        .inflate(R.layout.view_evaluation, this, true)

    /**
     * legMode is passed unchanged to the group adapter, which is the only place it is read here.
     */
    fun setEvaluations(categories: List<DocumentCategory>, legMode: Int, unlockDocumentListener: (id: Long, isDemo: Boolean) -> Unit) {
        if (categories.isNotEmpty()) {
            // Make the CardView visible only if there are evaluations
            findViewById<CardView>(R.id.mainContainer).visibility = View.VISIBLE
            // The key type is nullable, so documents with no difficulty form their own group under
            // null. HashMap gives no key order, so any ordering of groups is left to the adapter.
            val groupByCategory = HashMap<Int?, ArrayList<DocumentListItem>>()
            for (category: DocumentCategory in categories) {
                for (doc: DocumentListItem in category.documents) {
                    // Items without a document are skipped
                    val document = doc.document
                    if(document != null) {
                        // For example, category A with difficulties 2 and null, plus category B
                        // with difficulty 2, gives 2 → [A1, B1] and null → [A2]. Groups merge
                        // across categories in category order.
                        if (groupByCategory[document.exerciseDifficulty] == null) {
                            groupByCategory[document.exerciseDifficulty] = ArrayList()
                        }
                        //We then add the document to the list mapped to this difficulty
                        groupByCategory[document.exerciseDifficulty]?.add(doc)
                    }
                }
            }
            val exerciseGroupAdapter = ExerciseGroupAdapter(groupByCategory, legMode, UnlockClickListener(unlockDocumentListener))
            val layoutManager = LinearLayoutManager(context)
            val evaluationRecyclerView = findViewById<RecyclerView>(R.id.evaluationRecyclerView)
            evaluationRecyclerView.adapter = exerciseGroupAdapter
            findViewById<RecyclerView>(R.id.evaluationRecyclerView).layoutManager = layoutManager
            // Divider between the items, added only when its drawable is found
            val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            val horizontalDivider = ContextCompat.getDrawable(context, R.drawable.horizontal_divider)
            // If the drawable is missing, the list is shown with no divider at all.
            if (horizontalDivider != null) {
                itemDecoration.setDrawable(horizontalDivider)
                findViewById<RecyclerView>(R.id.evaluationRecyclerView).addItemDecoration(itemDecoration)
            }
        }
    }

    // Forwards item clicks to unlockDocumentListener
    private class UnlockClickListener(val unlockDocumentListener: (id: Long, isDemo: Boolean) -> Unit) : DocumentClickListener {
        /**
         * The item's lock flag is passed as the isDemo argument.
         */
        override fun onItemClick(documentListItem: DocumentListItem) {
            unlockDocumentListener(documentListItem.id, documentListItem.isLocked)
        }
    }

}
