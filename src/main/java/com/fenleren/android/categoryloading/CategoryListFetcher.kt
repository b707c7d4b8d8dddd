/*
 * CategoryListFetcher serves DocumentTypeRepository by reading the document list from
 * DocumentsRepository and passing the result to a callback. On success the callback gets the list
 * and a null error; on error it gets a null list and the Throwable. observeOn(Schedulers.io())
 * means the callback runs on an IO thread, so any UI work must be moved to the main thread by the
 * caller.
 */
package com.fenleren.android.categoryloading

import com.fenleren.android.document2.DocumentType
import com.fenleren.android.document2.DocumentTypeRepository
import com.fenleren.android.documents.DocumentsRepository
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CategoryListFetcher : DocumentTypeRepository {
    override fun fetchDocumentTypes(callback: (List<DocumentType>?, Throwable?) -> Unit) {
        DocumentsRepository
                .readDocumentsList()
                .observeOn(Schedulers.io())
                .doOnSuccess(CategoryListSuccessConsumer(callback))
                .doOnError(CategoryListErrorConsumer(callback))
                .subscribe()
    }

    /**
     * This consumer adapts the two-argument callback to an RxJava Consumer so doOnSuccess can
     * report the list.
     */
    private class CategoryListSuccessConsumer(private val callback: (List<DocumentType>?, Throwable?) -> Unit) : Consumer<List<DocumentType>> {
        override fun accept(t: List<DocumentType>) {
            notifySuccess(t)
        }

        private fun notifySuccess(list: List<DocumentType>) {
            callback(list, null)
        }
    }

    /**
     * This consumer reports the failure with a null list, and nothing else handles the error.
     */
    private class CategoryListErrorConsumer(private val callback: (List<DocumentType>?, Throwable?) -> Unit) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            notifyError(t)
        }

        private fun notifyError(e: Throwable) {
            callback(null, e)
        }
    }
}
