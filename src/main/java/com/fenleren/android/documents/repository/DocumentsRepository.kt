/*
 * Asynchronous data access for the documents screen, where every method reports through a callback
 * instead of returning a value. Each load callback takes a possibly null result and a possibly
 * null Throwable, while markDone's callback takes only a Throwable.
 */
package com.fenleren.android.documents.repository

import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.document.UnlockedDocumentList
import com.fenleren.android.document.ViewedDocument
import com.fenleren.android.document2.DocumentCategory
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.api.dto.SkillScore

internal interface DocumentsRepository {

    fun loadProgress(result: (count:Int?, error:Throwable?) -> Unit)
    fun loadEvaluations(categoryId:Long, result: (List<ViewedDocument>?, Throwable?) -> Unit)
    /**
     * Delivers a Boolean about the current user; the implementation decides what true means.
     */
    fun checkSession(result: (Boolean?, Throwable?) -> Unit)
    fun loadSubjects(classLevelId:Long, result: (List<SkillScore>?, Throwable?) -> Unit)
    fun loadCategories(result: (List<DocumentType>?, Throwable?) -> Unit)
    fun loadDocumentFor(categories: List<DocumentCategory>, result: (UnlockedDocumentList?, Throwable?) -> Unit)
    fun loadDocuments(categoryId:Long, result: (List<DocumentDetails>?, Throwable?) -> Unit)
    fun markDone(categoryId: Long, callback: (Throwable?) -> Unit)
}
