/*
 * ProgressIdsFetcher serves UnlockedDocumentsService with two calls. fetchUnlockedDocumentIds
 * reads ids from DocumentIdsRepository.isValid and reports either the list or the error to a
 * callback on an IO thread. unlockDocument sends an unlock request for one document using the
 * stored token, discards any error, and refreshes the ruby count once the request completes. The
 * private consumers and action adapt these steps to RxJava's functional interfaces.
 */
package com.fenleren.android.categoryloading

import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.document2.UnlockDocumentQueryBody
import com.fenleren.android.document2.UnlockedDocumentsService
import com.fenleren.android.documents.DocumentIdsRepository
import com.fenleren.android.network.ApiClient
import com.fenleren.android.rubies.RubyRepository
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProgressIdsFetcher: UnlockedDocumentsService {
    override fun fetchUnlockedDocumentIds(callback: (List<Long>?, Throwable?) -> Unit) {
        DocumentIdsRepository
                .isValid()
                .observeOn(Schedulers.io())
                .doOnSuccess(IdListSuccessConsumer(callback))
                .doOnError(IdListErrorConsumer(callback))
                .subscribe()
    }

    /**
     * The token is read when the call is made, and the caller gets no result or error signal from
     * this method.
     */
    override fun unlockDocument(fenlerenDocumentId: Long) {
        val token = TokenStorage.token
        val api = ApiClient.createApi()
        api
                .unlockDocument(token, UnlockDocumentQueryBody(fenlerenDocumentId))
                .observeOn(Schedulers.io())
                .doOnError(IgnoreErrorConsumer.IGNORE_ERROR)
                .doOnComplete(CompleteAction.ON_COMPLETE)
                .subscribe()
    }

    /**
     * This consumer reports the id list with a null error, just as the category fetcher does for
     * its list.
     */
    private class IdListSuccessConsumer(private val callback: (List<Long>?, Throwable?) -> Unit): Consumer<List<Long>> {
        override fun accept(t: List<Long>) {
            notifySuccess(t)
        }

        private fun notifySuccess(list: List<Long>) {
            callback(list, null)
        }
    }

    private class IdListErrorConsumer(private val callback: (List<Long>?, Throwable?) -> Unit): Consumer<Throwable> {
        override fun accept(t: Throwable) {
            notifyError(t)
        }

        private fun notifyError(e: Throwable) {
            callback(null, e)
        }
    }

    /**
     * The consumer is stateless, so one shared instance from the companion object serves every
     * call.
     */
    private class IgnoreErrorConsumer: Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            ignoreError(t)
        }

        private fun ignoreError(throwable: Throwable?) {
            // the error is deliberately ignored
        }

        companion object {
            val IGNORE_ERROR = IgnoreErrorConsumer()
        }
    }

    private class CompleteAction : Action {
        override fun run() {
            // The ruby count is refreshed only after a successful unlock, and onErrorComplete
            // drops any failure of the refresh.
            RubyRepository.refreshRubyCount().onErrorComplete().subscribe()
        }

        companion object {
            val ON_COMPLETE = CompleteAction()
        }
    }
}
