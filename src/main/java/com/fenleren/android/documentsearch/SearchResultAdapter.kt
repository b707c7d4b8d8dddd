/*
 * Shows search results in a RecyclerView, each row with title, document type, a lock icon and a
 * click callback. setSearchResults replaces the rows and the unlock-all flag and redraws, while
 * setUnlockedDocuments records which ids are unlocked. When a row is bound, the inner view holder
 * asks isUnlocked whether to show the lock icon.
 */
package com.fenleren.android.documentsearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenleren.android.search.view.SearchItem

class SearchResultAdapter(listOfSearchResult: MutableList<SearchItem>, private val listener: (SearchItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the caller's list itself, not a copy, so setSearchResults clears and refills that same
     * list.
     */
    private val searchResults = listOfSearchResult

    /**
     * Stays null until setUnlockedDocuments is called, and while null no id is unlocked by the
     * list.
     */
    private var unlockedDocumentIds: List<Long>? = null

    private var unlockAll = false
    private var unlockListKnown = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        val inflatedView =
                LayoutInflater.from(parent.context).inflate(R.layout.search_result_item, parent, false)
        return SearchResultViewHolder(inflatedView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a SearchResultViewHolder.
        val searchResultViewHolder = (holder as SearchResultViewHolder)
        bindItem(searchResultViewHolder, position)
    }

    fun bindItem(holder: SearchResultViewHolder, position: Int) {
        holder.bind(searchResults[position], listener)
    }

    override fun getItemCount() = searchResults.size

    fun setSearchResults(newList: List<SearchItem>, allUnlocked:Boolean) {
        searchResults.clear()
        searchResults.addAll(newList)
        unlockAll = allUnlocked
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter, so rows already bound keep their lock icon until they are bound
     * again.
     */
    fun setUnlockedDocuments(listOfUnlockedDocument:List<Long>, listKnown: Boolean) {
        unlockedDocumentIds = listOfUnlockedDocument
        unlockListKnown = listKnown
    }

    // Either flag unlocks every document; otherwise only the listed ids are unlocked
    fun isUnlocked(documentId:Long) : Boolean{
        if (unlockAll || unlockListKnown) {
            return true
        }
        // A null list gives null here, which the == true check turns into false, as before
        // setUnlockedDocuments is first called.
        return unlockedDocumentIds?.contains(documentId) == true
    }

    inner class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: SearchItem, listener: (SearchItem) -> Unit) {
            itemView.findViewById<TextView>(R.id.searchNameTextView).text = item.title
            itemView.findViewById<TextView>(R.id.searchDocumentType).text = item.documentType

            // Both branches set visibility because a recycled view may still carry the previous
            // item's icon state.
            if (!isUnlocked(item.id)) {
                itemView.findViewById<ImageView>(R.id.searchLockerImageView).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.searchLockerImageView).visibility = View.GONE
            }

            itemView.setOnClickListener { listener(item) }

        }
    }
}
