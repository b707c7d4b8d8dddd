/*
 * Supplies lesson content to the course reader, fetching it through SchoolApi and caching blocks
 * in a Room database plus SavedDocumentsStore. Network methods wrap SchoolApi callbacks and pass
 * either a result or a throwable to the caller, while reloadItems reads the cached blocks back
 * instead. Audio is a two-step chain: playAudioFile fetches a token, then downloadAudioFile uses
 * it to request the file and reports the request URL.
 */
package com.fenleren.android.coursereader.repository

import android.content.Context
import android.os.AsyncTask
import androidx.room.Room
import retrofit2.Response
import com.fenleren.android.api.document.DocumentBlockApi
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.network.course.FenlerenCourse as Course
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.network.audio.AudioPremiumFileToken as Token
import com.fenleren.android.summary.error.User
import com.fenleren.android.coursereader.SavedDocumentsStore
import com.fenleren.android.coursereader.audio.PlayerListener
import com.fenleren.android.coursereader.model.CachedDocumentBlock
import com.fenleren.android.coursereader.model.DocumentDatabase
import com.fenleren.android.coursereader.playback.LessonLoader
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

@Suppress("unused")
/**
 * Responsible for providing access to lesson/document data.
 */
class DocumentRepository(private val context: Context,
                         private val fenlerenClassService: SchoolApi) : LessonLoader {

    /* ==============================================================================================
     Member Variables.
     */

    private var database: DocumentDatabase = Room.databaseBuilder(context, DocumentDatabase::class.java, "fenleren-document-database").build()

    /* ==============================================================================================
     Class load.
     */

    override fun loadItems(lessonId: Long, callback: (List<DocumentBlockApi>?, Throwable?) -> Unit) {
        // On error only the throwable is passed; on success the block list is passed as received,
        // which may itself be null.
        fenlerenClassService.fetchBadges(lessonId, callback = { blocks: List<DocumentBlockApi>?, throwable: Throwable? ->
            if (throwable != null) {
                callback(null, throwable)
            } else {
                callback(blocks, null)
            }
        })
    }

    override fun reloadItems(lessonId: Long, callback: (List<DocumentBlockApi>?, Throwable?) -> Unit) {
        // Reads cached blocks for the lesson; subscription and delivery both use new threads, so
        // the callback does not run on the caller's thread. Each row is mapped back with
        // toApiBlock.
        database.documentDao().loadBlocks(lessonId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribeBy(onSuccess = {
                    callback(it.map { cachedBlock -> toApiBlock(cachedBlock) }, null)
                }, onError = {
                    callback(null, it)
                })
    }

    /**
     * Two requests run in sequence: the document is fetched first, and only on success is the full
     * lesson list requested to fill in course data, so a failure in either reaches the callback
     * with a null document.
     */
    override fun fetchLesson(lessonId: Long, callback: (DocumentDetails?, Throwable?) -> Unit) {
        fenlerenClassService.fetchAnswers(lessonId, callback = { documentDetails: DocumentDetails?, throwable: Throwable? ->
            if (throwable != null) {
                callback(null, throwable)
            } else {
                fenlerenClassService.fetchAllLessons(callback = { lessons: List<Course>?, throwable: Throwable? ->
                    if (throwable != null) {
                        callback(null, throwable)
                    } else {
                        // Picks the course whose slug equals the document's course slug; for
                        // example, lessons with slugs a and b and a document slug of b yield the
                        // second course. If lessons is null, course is null and both fields below
                        // become null.
                        val course = lessons?.filter {
                            it.slug == documentDetails?.canonicalContextSlugs?.courseSlug
                        }?.first()
                        documentDetails?.courseFullLabel = course?.fullLabel
                        documentDetails?.courseId = course?.id
                        callback(documentDetails, null)
                    }
                })
            }
        })
    }

    override fun fetchResults(callback: (User?, Throwable?) -> Unit) {
        fenlerenClassService.fetchCurrentUser(callback = { user: User?, throwable: Throwable? ->
            if (throwable != null) {
                callback(null, throwable)
            } else {
                callback(user, null)
            }
        })
    }

    override fun loadAudioFile(lessonId: Long, listener: PlayerListener.ResultCallback) {
        // The listener receives the URL of the request behind the raw response, not the body, and
        // it is produced on an AsyncTask background thread. If response is null, url is null and
        // toString yields the text null.
        fenlerenClassService.downloadReport(lessonId, callback = { response: Response<ResponseBody>?, throwable: Throwable? ->
            if (throwable != null) {
                listener.onFailure(throwable)
            } else {
                object : AsyncTask<Void, Void, Void>() {
                    override fun doInBackground(vararg voids: Void?): Void? {
                        val url = response?.raw()?.request()?.url()
                        listener.onResult(url.toString())
                        return null
                    }
                }.execute()
            }
        })
    }

    private fun downloadAudioFile(lessonId: Long, fileUrl: String?, listener: PlayerListener.ResultCallback) {
        // With a null token URL no request is made and the listener is never called.
        if (fileUrl != null) {
            fenlerenClassService.downloadFile(lessonId, fileUrl, callback = {response: Response<ResponseBody>?, throwable: Throwable? ->
                if (throwable != null) {
                    listener.onFailure(throwable)
                } else {
                    object : AsyncTask<Void, Void, Void>() {
                        override fun doInBackground(vararg voids: Void?): Void? {
                            val url = response?.raw()?.request()?.url()
                            listener.onResult(url.toString())
                            return null
                        }
                    }.execute()
                }
            })
        }
    }

    override fun playAudioFile(lessonId: Long, listener: PlayerListener.ResultCallback) {
        fenlerenClassService.fetchFilters(callback = { token: Token?, throwable: Throwable? ->
            if (throwable != null) {
                listener.onFailure(throwable)
            } else {
                downloadAudioFile(lessonId, token?.premiumFileToken, listener = listener)
            }
        })
    }

    override fun cancel() {
        // The DAO and the saved document store are cleared on an io thread, so the caller does not
        // block on disk work.
        Observable.just(database.documentDao())
                .subscribeOn(Schedulers.io())
                .subscribe { it ->
                    it.clear()
                    SavedDocumentsStore(context).clearDocuments()
                }
    }

    override fun saveLesson(documentDetails: DocumentDetails, blockList: List<DocumentBlockApi>) {
        // Each block is stored with its position in blockList, found by indexOf; for blocks [x, y,
        // z], y gets index 1. A block equal to an earlier one receives that earlier index, and
        // inserts run on the calling thread.
        blockList.forEach { block -> database.documentDao().insert(toCachedBlock(block, documentDetails.id.toLong(), blockList.indexOf(block))) }
        SavedDocumentsStore(context).saveDocument(documentDetails)
    }

    override fun cancelLoad(lessonId: Long) {
        fenlerenClassService.cancelRequest(lessonId)
    }

    /**
     * toCachedBlock adds the owning document id and list index to the API fields, and toApiBlock
     * drops those two again, so a round trip keeps the other fields.
     */
    companion object BlockMapper {
        fun toCachedBlock(apiBlock: DocumentBlockApi, documentId: Long, blockIndex: Int): CachedDocumentBlock {
            return CachedDocumentBlock(apiBlock.id, documentId, apiBlock.parentId, blockIndex, apiBlock.blockTypeId,
                    apiBlock.finalContent, apiBlock.position, apiBlock.containsMathjax, apiBlock.parentTypeId)
        }

        fun toApiBlock(cacheBlock: CachedDocumentBlock): DocumentBlockApi {
            return DocumentBlockApi(cacheBlock.id, cacheBlock.parentId, cacheBlock.blockTypeId,
                    cacheBlock.finalContent, cacheBlock.position, cacheBlock.containsMathjax, cacheBlock.parentTypeId)
        }

    }

}
