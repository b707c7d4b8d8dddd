/*
 * Holds the mutable list of document details that SavedDocumentsStore stores as one Gson object.
 */
package com.fenleren.android.coursereader

import com.fenleren.android.document.DocumentDetails

data class DocumentDetailListClass(
    val listOfDocumentDetails: MutableList<DocumentDetails>
)
