/*
 * Keeps the history of opened documents as one Gson JSON string under a single key of a shared
 * preferences file. saveDocument reads the stored list, drops any entry with the same id, appends
 * the new one and writes the list back. clearHistory overwrites the key.
 */
package com.fenleren.android.documentsearch

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.fenleren.android.coursereader.DocumentDetailListClass
import com.fenleren.android.document.DocumentDetails

/**
 * A null context leaves preferences null, so loadHistory returns null and saveDocument writes
 * nothing.
 */
class SearchPreferences(private val context: Context?) {

    // get preferences with name
    private val preferences: SharedPreferences? = context?.getSharedPreferences(FILE_NAME_SEARCHED_DOCUMENT, 0)

    companion object {
        const val FILE_NAME_SEARCHED_DOCUMENT: String = "FILE_NAME_SEARCHED_DOCUMENT"
        private const val KEY_SEARCHED_DOCUMENTS: String = "KEY_SEARCHED_DOCUMENTS"

        fun clearHistory(context: Context) {
            context.getSharedPreferences(FILE_NAME_SEARCHED_DOCUMENT, 0).edit()
                    .putString(KEY_SEARCHED_DOCUMENTS, "")
                    .apply()
            }
    }

    fun loadHistory(): DocumentDetailListClass? {
        if (preferences != null && preferences.contains(KEY_SEARCHED_DOCUMENTS)) {
            val gson = Gson()
            return gson.fromJson(preferences.getString(KEY_SEARCHED_DOCUMENTS, ""), DocumentDetailListClass::class.java)
        }
        return null
    }

    /**
     * Adds an opened document to the history, once: opening it again moves it to the end, which the history lists
     * first.
     */
    fun saveDocument(documentDetails: DocumentDetails) {
        // For example, a history [A, B] saved with A becomes [B, A]; with no stored history the
        // result is just [A].
        val history = loadHistory()?.listOfDocumentDetails.orEmpty().filter { it.id != documentDetails.id } + documentDetails
        preferences?.edit()?.putString(KEY_SEARCHED_DOCUMENTS, Gson().toJson(DocumentDetailListClass(history.toMutableList())))?.apply()
    }
}
