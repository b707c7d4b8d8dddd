/*
 * Implements SearchRepository by chaining callback-based services, and reports each outcome
 * through a callback in which a non-null Throwable means failure. searchDocuments loads curricula,
 * picks the main profile and its school year, and runs the search scoped to that level and year.
 * It then loads document types, so the caller sees results only after three sequential calls
 * succeed. fetchLastSearch pairs stored search history with document types, and each remaining
 * method forwards to a single service. No state is kept beyond the injected services.
 */
package com.fenleren.android.search2

import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.counting.CountLoader
import com.fenleren.android.curriculum.CurriculumSource
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.document2.DocumentTypeRepository
import com.fenleren.android.document2.UnlockedDocumentsService
import com.fenleren.android.search.SearchApi
import com.fenleren.android.search.SearchResult
import com.fenleren.android.summary.ErrorObserver as UserService
import com.fenleren.android.documentsearch.SearchPreferences
import com.fenleren.android.search.presenter.SearchRepository

class SearchRepositoryImpl(
    private val searchService: SearchApi,
    private val profilesService: CurriculumSource,
    private val documentTypesService: DocumentTypeRepository,
    private val unlockDocumentService: UnlockedDocumentsService,
    private val userService: UserService,
    private val rubyService: CountLoader,
    private val searchSharedPreferences: SearchPreferences
) : SearchRepository {
    override fun searchDocuments(
        query: String,
        callback: (result: SearchResult?, docType: List<DocumentType>?, r: Throwable?) -> Unit
    ) {
        // Every early exit below passes null data, and a throwable is passed only when loading
        // fails, so callers must treat all-null as nothing to search within.
        profilesService.loadCurriculums { profiles, throwable ->
            if (throwable != null) {
                callback(null, null, throwable)
                return@loadCurriculums
            }

            // A null or empty profile list, no main profile and a missing school year all end with
            // (null, null, null), so the caller cannot tell these cases apart.
            if (profiles == null) {
                callback(null, null, null)
                return@loadCurriculums
            }

            if (profiles.isEmpty()){
                callback(null, null, null)
                return@loadCurriculums
            }

            // The search is scoped to the level and school year of the main profile
            val profile =
                profiles.find { it.isMainProfile } ?: run { callback(null, null, null); return@loadCurriculums }
            // Using run with return@loadCurriculums makes the elvis branch report and then leave
            // only the lambda; the outer function has already returned.
            val schoolYear = profile.schoolYear ?: run { callback(null, null, null); return@loadCurriculums }
            // The search result is forwarded only once document types have also loaded, and on
            // success the throwable slot is always null.
            searchPage(query, profile.levelId, schoolYear.id) { result, list, throwable ->
                if (throwable != null) {
                    callback(null, null, throwable)
                    return@searchPage
                }
                callback(result, list, null)
            }
        }
    }

    private fun searchPage(
        query: String,
        levelId: Int,
        id: Int, callback:
        (result: SearchResult?, list: List<DocumentType>?, r: Throwable?) -> Unit
    ) {
        searchService.search(query, levelId, id) { result, throwable ->
            if (throwable != null) {
                callback(null, null, throwable)
                return@search
            }
            // Document types are requested only after the search succeeds, so a search failure
            // never triggers this request, and a type-loading failure discards the search result.
            loadDocumentTypes { list, throwable2 ->
                if (throwable2 != null) {
                    callback(null, null, throwable2)
                    return@loadDocumentTypes
                }
                callback(result, list, null)
            }
        }
    }

    /**
     * Reduces the service result to an exclusive pair: on error, any types the service passed are
     * dropped.
     */
    private fun loadDocumentTypes(callback: (List<DocumentType>?, Throwable?) -> Unit) {
        documentTypesService.fetchDocumentTypes { documentTypes, throwable ->
            if (throwable != null) {
                callback(null, throwable)
                return@fetchDocumentTypes
            }
            callback(documentTypes, null)
        }
    }

    override fun fetchLastSearch(callback: (lastDocuments: List<DocumentDetails>?, list: List<DocumentType>?, r: Throwable?) -> Unit) {
        loadDocumentTypes { types, throwable ->
            if (throwable != null) {
                callback(null, null, throwable)
                return@loadDocumentTypes
            }
            // The history is reversed from its stored order, so stored [A, B, C] gives [C, B, A];
            // missing history or a missing list yields an empty list rather than null.
            val lastDocuments = searchSharedPreferences.loadHistory()?.listOfDocumentDetails?.reversed() ?: ArrayList()
            callback(lastDocuments, types, null)
        }
    }

    override fun fetchExerciseFlag(callback: (isPremium: Boolean?, r: Throwable?) -> Unit) {
        userService.addErrorListener { user, throwable ->
            if (throwable != null) {
                callback(null, throwable)
                return@addErrorListener
            }
            // A null user gives a null flag with no error.
            callback(user?.isPremium, null)
        }
    }

    override fun fetchUnlockedIds(callback: (unlockedIds: List<Long>?, r: Throwable?) -> Unit) {
        unlockDocumentService.fetchUnlockedDocumentIds { unlockedIds, throwable ->
            if (throwable != null) {
                callback(null, throwable)
                return@fetchUnlockedDocumentIds
            }
            callback(unlockedIds, null)
        }
    }

    /**
     * No callback is taken, so an unlock failure is not reported through this repository.
     */
    override fun selectDocument(id: Long) {
        unlockDocumentService.unlockDocument(id)
    }

    override fun fetchCount(callback: (count: Int?, r: Throwable?) -> Unit) {
        rubyService.loadCount { count, throwable ->
            if (throwable != null) {
                callback(null, throwable)
                return@loadCount
            }
            callback(count, null)
        }
    }
}
