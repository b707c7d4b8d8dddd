/*
 * Declares an asynchronous fetch of document types that reports a list or an error.
 */
package com.fenleren.android.document2

interface DocumentTypeRepository {
    fun fetchDocumentTypes(callback: (documentTypes: List<DocumentType>?, error: Throwable?) -> Unit)
}
