/*
 * Declares unlocking a document by id and fetching unlocked ids asynchronously.
 */
package com.fenleren.android.document2

interface UnlockedDocumentsService {
    fun unlockDocument(documentId: Long)
    fun fetchUnlockedDocumentIds(callback: (documentIds: List<Long>?, error: Throwable?) -> Unit)
}
