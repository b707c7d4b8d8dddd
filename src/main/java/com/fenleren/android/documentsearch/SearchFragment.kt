/*
 * Shows a document search screen. It builds a SearchModule from services fetched through
 * ServiceLocator and registers itself as the SearchScreen the presenter reports to. Typed text is
 * forwarded to the presenter's search once it reaches three characters. The presenter answers
 * through the show methods, which switch between the result list, the no-results text, the
 * last-search header and the error view, and hide the progress bar. showUnlockedIds,
 * showExerciseFlag and showCount only store state, which the item click handler reads to choose
 * between opening a lesson or course and opening the contact screen.
 */
package com.fenleren.android.documentsearch

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.a.a.ServiceLocator
import com.fenleren.android.common.view.NavigationErrorView
import com.fenleren.android.counting.CountLoader
import com.fenleren.android.curriculum.CurriculumSource
import com.fenleren.android.document2.DocumentTypeRepository
import com.fenleren.android.document2.UnlockedDocumentsService
import com.fenleren.android.search.SearchApi
import com.fenleren.android.summary.ErrorObserver
import com.fenleren.android.search.presenter.SearchScreen
import com.fenleren.android.search.view.SearchItem
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart
import kotlinx.android.synthetic.main.fragment_search.*

/**
 * Fragment that show the search view with loading, error... views
 * Also take care of navigation
 */
class SearchFragment : Fragment(), SearchScreen {


    private lateinit var searchModule: SearchModule
    private lateinit var searchAdapter: SearchResultAdapter
    // Set by showExerciseFlag; while false, each click also asks the presenter to select the
    // document.
    private var canUnlock: Boolean = false
    // Null until showCount arrives; while null, clicking an item opens nothing.
    private var remainingCredits: Int? = null
    // Null until showUnlockedIds arrives, and until then no item counts as unlocked.
    private var unlockedDocuments: List<Long>? = null
    // Only the adapter's starting list; later results arrive through setSearchResults.
    private val searchResults: MutableList<SearchItem> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val curriculumSource = ServiceLocator.get(CurriculumSource::class.java)
        val searchApi = ServiceLocator.get(SearchApi::class.java)
        val documentTypeSource = ServiceLocator.get(DocumentTypeRepository::class.java)
        val unlockedDocumentsService = ServiceLocator.get(UnlockedDocumentsService::class.java)
        val errorObserver = ServiceLocator.get(ErrorObserver::class.java)
        val countLoader = ServiceLocator.get(CountLoader::class.java)

        searchModule = SearchModule(ExecutorHolder().getExecutorProvider(),
                searchApi,
                curriculumSource,
                documentTypeSource,
                unlockedDocumentsService,
                errorObserver,
                countLoader,
                SearchPreferences(context)
        )
        // Registers this fragment as the presenter's screen before any presenter call below is
        // made.
        searchModule.view.observeOnStart(this).present(this)
        searchModule.presenter.loadLastSearch()
        searchModule.presenter.loadExerciseFlag()

        // afterTextChanged runs on every edit, so from the third character on, each keystroke
        // starts a new search.
        searchDocumentEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                searchFor(editable.toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        searchAdapter = SearchResultAdapter(
                searchResults,
                {
                    // The bar stays visible until a later show callback hides it.
                    searchProgress.visibility = View.VISIBLE
                    if (!canUnlock)
                        searchModule.presenter.selectDocument(it.id)
                    // False while unlockedDocuments is still null, so the document is treated as
                    // locked.
                    val arrayContainsId= unlockedDocuments != null && unlockedDocuments!!.contains(it.id)
                    // Deferred so it runs only after the credit check below; it records the
                    // document in the search history before navigating.
                    val behavior: () -> Unit = {
                        SearchPreferences(context).saveDocument(it.documentDetails)
                        if (it.isAnExercise) {
                            // Exercises open the lesson screen and other documents the course
                            // screen; context?.let skips the start when the fragment has no
                            // context.
                            context?.let { ctx -> startActivity(IntentFactory(context = ctx).getLessonIntent(it.documentDetails.id)) }
                        } else {
                            context?.let { ctx -> startActivity(IntentFactory(context = ctx).getCourseIntent(it.documentDetails.id)) }
                        }
                    }
                    // Worked cases: 2 credits opens the document; 0 credits with the id unlocked
                    // opens it; 0 credits with the id locked opens the contact screen; null
                    // credits does neither.
                    remainingCredits?.let { remainingCredits ->
                        if (remainingCredits <= 0 && !arrayContainsId) {
                            context?.let { ctx -> startActivity(IntentFactory(context = ctx).getContactIntent()) }
                        } else {
                            behavior()
                        }
                    }
                }
        )
        searchRecyclerView.layoutManager = LinearLayoutManager(context)
        searchRecyclerView.adapter = searchAdapter

    }

    override fun onResume() {
        super.onResume()
        searchModule.presenter.loadUnlockedIds()
        searchModule.presenter.loadCount()
        // Repeats the current query on each resume; with fewer than three characters it does
        // nothing.
        searchFor(searchDocumentEditText.editableText.toString())
    }

    override fun showSearchResults(results: MutableList<SearchItem>) {
        // The second argument is false for live results and true only in showLastSearch.
        searchAdapter.setSearchResults(results, false)
        lastSearchTextView.visibility = View.GONE
        emptySearchTextView.visibility = View.GONE
        searchProgress.visibility = View.GONE
        (errorView as NavigationErrorView).hide()
    }

    override fun showError() {
        (errorView as NavigationErrorView).showWithRetry(View.OnClickListener {
            // Retry reuses the text in the box at click time, so it passes the same
            // three-character check.
            searchFor(searchDocumentEditText.editableText.toString()) })
        emptySearchTextView.visibility = View.GONE
        lastSearchTextView.visibility = View.GONE
        searchProgress.visibility = View.GONE

    }

    override fun showNoResults() {
        searchAdapter.setSearchResults(ArrayList(), false)
        emptySearchTextView.visibility = View.VISIBLE
        lastSearchTextView.visibility = View.GONE
        searchProgress.visibility = View.GONE
        (errorView as NavigationErrorView).hide()
    }

    override fun showLastSearch(resultSearchList: MutableList<SearchItem>) {

        // An empty history hides the header but still gives the adapter the empty list.
        if (resultSearchList.isEmpty()) {
            lastSearchTextView.visibility = View.GONE
        } else {
            lastSearchTextView.visibility = View.VISIBLE
        }

        searchAdapter.setSearchResults(resultSearchList, true)
        emptySearchTextView.visibility = View.GONE
        searchProgress.visibility = View.GONE
        (errorView as NavigationErrorView).hide()
    }

    override fun showUnlockedIds(listOfUnlockedDocument: List<Long>) {
        unlockedDocuments = listOfUnlockedDocument
        // Passes the canUnlock value held at this moment; a later showExerciseFlag does not
        // refresh the adapter.
        searchAdapter.setUnlockedDocuments(listOfUnlockedDocument, canUnlock)
    }

    override fun showExerciseFlag(flag: Boolean) {
        canUnlock = flag
    }

    override fun showCount(count: Int) {
        remainingCredits = count
    }

    // For example, 'ab' sends nothing and leaves the progress bar as it was, while 'abc' shows the
    // bar and queries the presenter.
    private fun searchFor(query: String){
        //prevent request when length is lower than 3
        if (query.length >= 3) {

            searchProgress.visibility = View.VISIBLE
            searchModule.presenter.search(query)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
