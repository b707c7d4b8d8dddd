/*
 * Implements the repository on top of SchoolApi with one service call per method and a lambda that
 * reshapes the reply for the caller's callback. Most methods pass either the value with a null
 * error or null with the error. Nothing is cached or shared between methods, so each call goes to
 * the service again.
 */
package com.fenleren.android.documents.repository

import com.fenleren.android.api.dto.SkillScore
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.document.UnlockedDocumentList
import com.fenleren.android.document.ViewedDocument
import com.fenleren.android.document2.DocumentCategory
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.summary.error.User

internal class DocumentsRepositoryImpl(private val service: SchoolApi):
    DocumentsRepository {

    override fun markDone(categoryId: Long, callback: (Throwable?) -> Unit) {
        service.scheduleReminder(categoryId) {
            it?.let {
                callback(it)
            }
        }
    }

    override fun loadDocuments(categoryId: Long, callback: (List<DocumentDetails>?, Throwable?) -> Unit) {
        // Unlike the other loaders, a null list counts as a failure: if the service returns
        // neither a list nor an error, the caller receives (null, null).
        service.fetchAnswerHistory(categoryId) { documents:List<DocumentDetails>?, error:Throwable? ->
            if (error == null && documents != null)
                callback(documents, null)
            else
                callback(null, error)
        }
    }

    override fun loadDocumentFor(documents:List<DocumentCategory>, callback: (UnlockedDocumentList?, Throwable?) -> Unit) {
        service.fetchFeedback { unlockedDocuments:UnlockedDocumentList?, error:Throwable? ->
            if (error !== null) callback(null, error)
            else callback(unlockedDocuments, null)
        }
    }

    override fun loadCategories(callback: (List<DocumentType>?, Throwable?) -> Unit) {
        // With no error the list is passed through as is, so the caller may still get null
        // together with a null error.
        service.fetchTopics { categories:List<DocumentType>?, error:Throwable? ->
            if (error !== null) callback(null, error)
            else callback(categories, null)
        }
    }

    override fun loadSubjects(classLevelId:Long, callback: (List<SkillScore>?, Throwable?) -> Unit) {
        service.fetchExercises(classLevelId) { subjects:List<SkillScore>?, error:Throwable? ->
            if (error !== null) callback(null, error)
            else callback(subjects, null)
        }
    }

    override fun checkSession(callback: (Boolean?, Throwable?) -> Unit) {
        // Any failure, or a missing user with no error, is reported as false rather than null,
        // with the error (possibly null) as the second argument.
        service.fetchCurrentUser { me:User?, error:Throwable? ->
            if (error == null && me != null)
                // The result is the user's isPremium flag, not merely whether a user exists.
                callback(me.isPremium, null)
            else
                callback(false, error)
        }
    }

    override fun loadEvaluations(categoryId:Long, callback: (List<ViewedDocument>?, Throwable?) -> Unit) {
        service.fetchRewards(categoryId) { documents: List<ViewedDocument>?, error: Throwable? ->
            if (error !== null) callback(null, error)
            else callback(documents, null)
        }
    }

    override fun loadProgress(callback: (Int?, Throwable?) -> Unit) {
        // The count is forwarded untouched, including null, whenever the error is null.
        service.fetchUnreadCount { count:Int?, error:Throwable? ->
            if (error !== null) callback(null, error)
            else callback(count, null)
        }
    }
}
