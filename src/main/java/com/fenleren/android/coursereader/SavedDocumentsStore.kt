/*
 * Keeps saved document details as one JSON string under a single key in a private
 * shared-preferences file. Each save reads the whole list, appends to it and rewrites it. Each
 * lookup parses the JSON again. A null context leaves preferences null, so saves do nothing and
 * loads return null.
 */
package com.fenleren.android.coursereader

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.fenleren.android.document.DocumentDetails

class SavedDocumentsStore(
    private val context: Context?
) {

    private val savedDocumentsKey: String = "KEY_SAVED_DOCUMENTS"
    private val fileName: String = "FILE_NAME_SAVED_DOCUMENT"

    private val preferences: SharedPreferences? = context?.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    fun saveDocument(documentDetails: DocumentDetails) {
        // Ids are not checked here, so saving the same document twice stores two entries.
        val savedDocuments: DocumentDetailListClass = loadDocuments() ?: DocumentDetailListClass(mutableListOf())
        savedDocuments.listOfDocumentDetails.add(documentDetails)
        val editor = preferences?.edit()
        val json = Gson().toJson(savedDocuments)
        editor?.putString(savedDocumentsKey, json)
        editor?.apply()
    }

    fun loadDocuments(): DocumentDetailListClass? {
        if (preferences == null) {
            return null
        }
        return if (preferences.contains(savedDocumentsKey)) {
            val json = preferences.getString(savedDocumentsKey, "")
            Gson().fromJson(json, DocumentDetailListClass::class.java)
        } else {
            null
        }
    }

    fun containsDocument(id: Long): Boolean{
        val savedDocuments = loadDocuments()
        if(savedDocuments == null || savedDocuments.listOfDocumentDetails.isEmpty()) return false
        return savedDocuments.listOfDocumentDetails.any { it.id == id }
    }

    fun clearDocuments() {
        // Clears every key in this preferences file, not only the saved-documents key.
        preferences?.edit()?.clear()?.apply()
    }

}
