package com.fenleren.android.documentsearch

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class SearchPreferences(private val context: Context?) {

    // get preferences with name
    private val preferences: SharedPreferences? = context?.getSharedPreferences(FILE_NAME_SEARCHED_DOCUMENT, 0)

    companion object {
        const val FILE_NAME_SEARCHED_DOCUMENT: String = "FILE_NAME_SEARCHED_DOCUMENT"
        private const val KEY_SEARCHED_DOCUMENTS: String = "KEY_SEARCHED_DOCUMENTS"

        // Writes an empty string instead of removing the key, so loadHistory still finds the key
        // afterwards.
        fun clearHistory(context: Context) {
            context.getSharedPreferences(FILE_NAME_SEARCHED_DOCUMENT, 0).edit()
                    .putString(KEY_SEARCHED_DOCUMENTS, "")
                    .apply()
            }
    }

    /**
     * Null when there is no context or the key was never written.
     */
    fun loadHistory(): DocumentDetailList? {
        if (preferences != null && preferences.contains(KEY_SEARCHED_DOCUMENTS)) {
            val gson = Gson()
            // After clearHistory the stored value is an empty string, so this parses empty input
            // rather than returning null early.
            return gson.fromJson(preferences.getString(KEY_SEARCHED_DOCUMENTS, ""), DocumentDetailList::class.java)
        }
        return null
    }
}
