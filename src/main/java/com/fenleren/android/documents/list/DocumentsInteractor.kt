/*
 * Loads a subject's documents, groups them by document type and publishes them to the presenter as
 * primary and secondary categories. setContext starts a chain of repository callbacks: documents,
 * then types, then grouping into the two shared category lists, after which session, lock state,
 * viewed flags and scores are applied to those same lists. Each completed step calls the presenter
 * again, so it can receive a list several times. Any repository error or missing result ends that
 * branch with presenter.onError.
 */
package com.fenleren.android.documents.list

import com.fenleren.android.api.dto.Score
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.document2.DocumentCategory
import com.fenleren.android.document2.DocumentListItem
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.documents.presenter.DocumentsPresenter
import com.fenleren.android.documents.repository.DocumentsRepository

internal class DocumentsInteractor(
		private val presenter: DocumentsPresenter,
		private val repository: DocumentsRepository
) : DocumentsContract {

	/**
	 * Kept because updateCategoryItems and applyDocumentStatuses need it after setContext's
	 * callback has returned.
	 */
	private var subjectId = 0L

	private var gradeId = 0

	private var levelId = 0

	private var termId = 0

	/**
	 * Assigned only in setContext's success callback, so loadDocuments must not run before that
	 * callback fires.
	 */
	private lateinit var mDocuments: List<DocumentDetails>

	// Document type ids that always go to the primary categories
	private var highlightedTypeIds = arrayListOf(4, 18, 19)

	/**
	 * Refilled on each load; the presenter receives these same list instances, and later callbacks
	 * change their items in place.
	 */
	private var primaryCategories = arrayListOf<DocumentCategory>()

	private var secondaryCategories = arrayListOf<DocumentCategory>()

	override fun setContext(subjectId: Long, gradeId: Int, levelId: Int, termId: Int) {
		this.subjectId = subjectId
		this.gradeId = gradeId
		this.levelId = levelId
		this.termId = termId

		repository.loadDocuments(subjectId) { loadedDocuments, error ->
			if (error != null || loadedDocuments == null) {
				presenter.onError()
			} else {
				mDocuments = loadedDocuments
				loadDocuments()
			}
		}
	}

	fun loadDocuments() {
		repository.loadCategories() { documentTypes, error ->
			if (error != null || documentTypes == null) {
				presenter.onError()
			} else {
				// Category names must be set before grouping, because groupDocumentsByType copies
				// categoryName into each item. Every non-null type id must match a loaded type,
				// since first throws when none does.
				mDocuments.forEach { document ->
					if (document.documentTypeId == null) return@forEach
					val documentType = documentTypes.first { it.id == document.documentTypeId }
					document.categoryName = documentType.name
				}
				val documentListItems = groupDocumentsByType(mDocuments)
				val categories = splitCategories(documentListItems, documentTypes)
				primaryCategories.clear()
				secondaryCategories.clear()
				primaryCategories.addAll(categories.first)
				secondaryCategories.addAll(categories.second)
				showCategories()
				// Viewed flags and scores are filled separately for each list; the boolean picks
				// which presenter callback republishes it.
				updateCategoryItems(subjectId, primaryCategories, false)
				updateCategoryItems(subjectId, secondaryCategories, true)
			}
		}
	}

	fun showCategories() {
		repository.checkSession() { logged, error ->
			if (error != null) {
				presenter.onError()
			} else if (logged == true) {
				presenter.onEmpty()
				presenter.onCategories(primaryCategories)
				presenter.onEvaluations(secondaryCategories)
			} else {
				displayCategories(primaryCategories, false)
				displayCategories(secondaryCategories, true)
			}
		}
	}

	fun displayCategories(categories: MutableList<DocumentCategory>, highlight: Boolean) {
		repository.loadDocumentFor(categories) { purchase, error ->
			if (error != null || purchase == null) {
				presenter.onError()
			} else {
				// An item is locked unless its id is among the purchase's unlocked ids.
				categories.forEach { category ->
					category.documents.forEach { documentListItem ->
						documentListItem.isLocked = !purchase.unlockedFenlerenDocumentIds.contains(documentListItem.id)
					}
				}

				if (highlight) {
					presenter.onEvaluations(categories)
				} else {
					presenter.onCategories(categories)
				}
			}
		}
	}

	fun updateCategoryItems(subjectId: Long, categories: MutableList<DocumentCategory>, highlight: Boolean) {
		repository.loadEvaluations(subjectId) { evaluations, error ->
			if (error != null || evaluations == null) {
				presenter.onError()
			} else {
				categories.forEach { category ->
					category.documents.forEach { documentListItem ->
						documentListItem.isViewed = evaluations.any { it.fenlerenDocumentId == documentListItem.id }
					}
				}

				applyDocumentStatuses(subjectId, categories, highlight)
			}
		}
	}

	fun applyDocumentStatuses(subjectId: Long, categories: MutableList<DocumentCategory>, highlight: Boolean) {
		repository.loadSubjects(subjectId) { documentSkillScores, error ->
			if (error != null || documentSkillScores == null) {
				presenter.onError()
			} else {
				// Items without a matching skill score keep their current score, which is null
				// straight after grouping.
				categories.forEach { category ->
					category.documents.forEach { document ->
						documentSkillScores.firstOrNull { it.fenlerenDocumentId == document.id }?.let {
							document.score = Score(it.score)
						}
					}
				}

				if (highlight) {
					presenter.onEvaluations(categories)
				} else {
					presenter.onCategories(categories)
				}
			}
		}
	}

	override fun loadLevel() {
		repository.loadProgress() { index, error ->
			if (error != null || index == null) {
				presenter.onError()
			} else {
				presenter.onNavigationIndex(index)
			}
		}
	}

	override fun toggleFavorite(id: Long) {
		// The outcome is not used
		repository.markDone(id) { }
	}

	fun splitCategories(map: HashMap<Int, ArrayList<DocumentListItem>>, documentsType: List<DocumentType>): Pair<List<DocumentCategory>, List<DocumentCategory>> {
		var primary = mutableListOf<DocumentCategory>()
		var secondary = mutableListOf<DocumentCategory>()
		map.values.forEach {
			// Lists are never empty here, since groupDocumentsByType creates each with its first
			// item. HashMap iteration order is unspecified, so category order need not follow
			// document order.
			val documentTypeId = it.first().typeId ?: return@forEach
			val documentType = documentsType.first { type -> type.id == documentTypeId }
			// Example: two items of one type use namePlural; a single item uses name.
			val categoryName = if (it.size > 1) documentType.namePlural else documentType.name
			// Read-only types always go to primary flagged true; other types reach primary only if
			// their id is in highlightedTypeIds.
			if (documentType.readonly) {
				primary.add(DocumentCategory(documentTypeId, categoryName, true, it))
			} else {
				if (highlightedTypeIds.contains(documentTypeId)) {
					primary.add(DocumentCategory(documentTypeId, categoryName, false, it))
				} else {
					secondary.add(DocumentCategory(documentTypeId, categoryName, false, it))
				}
			}
		}
		return Pair(primary, secondary)
	}

	fun groupDocumentsByType(documentsDetails: List<DocumentDetails>): HashMap<Int, ArrayList<DocumentListItem>> {
		val map = hashMapOf<Int, ArrayList<DocumentListItem>>()
		documentsDetails.forEach {
			// number is the position in the whole input list, not within the type group: the third
			// document gets 2 even if it is first of its type. indexOf finds the first equal
			// element, so equal documents share a number.
			val item = DocumentListItem(
					id = it.id,
					isDocument = true,
					name = it.name,
					categoryName = it.categoryName,
					score = null,
					number = documentsDetails.indexOf(it),
					isLocked = it.locked,
					typeId = it.documentTypeId,
					document = it
			)
			// Documents without a type id are built but left out of the map, so they appear in no
			// category.
			it.documentTypeId?.let { documentTypeId ->
				if (!map.containsKey(documentTypeId)) {
					map[documentTypeId] = arrayListOf(item)
				} else {
					map[documentTypeId]?.add(item)
				}
			}
		}
		return map
	}
}
