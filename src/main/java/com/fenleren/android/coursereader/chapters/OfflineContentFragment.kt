/*
 * Lists the documents kept by SavedDocumentsStore, grouped by course label into expandable rows,
 * with a spinner to narrow them by level. onCreateView builds a CourseReaderModule, registers this
 * fragment with its presenter and makes the view model from the module's controller. onResume then
 * reads the stored documents and fills both views. The spinner's selection calls buildChapterList
 * again with all or a filtered set of documents, and each call replaces the RecyclerView adapter.
 */
package com.fenleren.android.coursereader.chapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.a.a.ServiceLocator
import com.fenleren.android.api.document.DocumentBlockApi
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.coursereader.CourseReaderModule
import com.fenleren.android.coursereader.CourseReaderResources
import com.fenleren.android.coursereader.DocumentDetailListClass
import com.fenleren.android.coursereader.SavedDocumentsStore
import com.fenleren.android.coursereader.ui.CourseReaderActivity
import com.fenleren.android.coursereader.ui.OfflineContentView
import com.fenleren.android.coursereader.viewmodel.OfflineCourseViewModel
import com.fenleren.android.coursereader.viewmodel.OfflineCourseViewModelFactory
import com.fenleren.android.document.DocumentDetails
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart

internal class OfflineContentFragment: Fragment(), OfflineContentView {
    private lateinit var courseReaderModule: CourseReaderModule
    private lateinit var viewModel: OfflineCourseViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            context?.let{
                val schoolApi = ServiceLocator.get(SchoolApi::class.java)
                val executor = ExecutorHolder().getExecutorProvider()
               courseReaderModule = CourseReaderModule(it, executor, schoolApi)
               // The presenter goes through observeOnStart with this fragment before the fragment
               // is handed to it as its OfflineContentView.
               courseReaderModule.presenter.observeOnStart(this).present(this)
            }

        val application = activity!!.application
        val controller = courseReaderModule.controller
        // The factory supplies the application and the module's controller, and ViewModelProviders
        // scopes the instance to this fragment.
        viewModel = ViewModelProviders.of(this, OfflineCourseViewModelFactory(application, controller)).get(OfflineCourseViewModel::class.java)
        val view = inflater.inflate(CourseReaderResources.Layout.offlineContentFragment, container, false)
        return view
    }

    override fun showBlocks(blocs: List<DocumentBlockApi>) {}
    override fun showDocument(documentDetails: DocumentDetails) {}
    override fun setLoading(loading: Boolean) {}
    override fun showProgress() {}
    override fun hideProgress() {}
    override fun showEmptyState() {}


    override fun onResume() {
        super.onResume()
        requireView().findViewById<ImageView>(CourseReaderResources.Id.backButton).setOnClickListener{
            activity?.onBackPressed()
        }
        // This runs on every resume, so the list and spinner are rebuilt from the store each time.
        // A null result or a null list becomes an empty list and so shows the empty state.
        val savedDocumentsStore = SavedDocumentsStore(context)
        val existingDocs: DocumentDetailListClass? = savedDocumentsStore.loadDocuments()
        val documents: MutableList<DocumentDetails> = existingDocs?.listOfDocumentDetails?.toMutableList() ?: mutableListOf()

        buildChapterList(documents)
        buildLevelSpinner(documents)

        // Clearing rebuilds both views with empty lists: the chapter list shows the empty state
        // and the spinner, left with only the all-levels entry, is hidden.
        requireView().findViewById<ImageView>(CourseReaderResources.Id.deleteButton).setOnClickListener{
            viewModel.preload()
            buildChapterList(ArrayList())
            buildLevelSpinner(ArrayList())
            (activity as BaseActivity).showErrorDialog(CourseReaderResources.Strings.clearedMessage)
        }


    }

    /**
     * An empty list switches to the empty-state views. Otherwise documents are grouped by
     * courseFullLabel and a new GroupedChapterAdapter replaces the old one.
     */
    private fun buildChapterList(documents: List<DocumentDetails>){
        if (documents.isEmpty()) {
            showEmptyState2()
        } else {
            showContentState()
            val chaptersByLevel = HashMap<String, ArrayList<DocumentDetails>>()
            // Documents with a null courseFullLabel are dropped; for example, labels A, B, A, null
            // give two groups, A with two documents and B with one.
            documents.forEach { chapter ->
                chapter.courseFullLabel?.let { label ->
                    val chapters = chaptersByLevel[label] ?: arrayListOf()
                    chapters.add(chapter)
                    chaptersByLevel[label] = chapters
                }
            }
            val groupedAdapter = GroupedChapterAdapter(chaptersByLevel) { documentDetails ->
                context?.let {
                    // Tapping a chapter opens CourseReaderActivity for that document, and nothing
                    // happens when the fragment has no context.
                    CourseReaderActivity.start(it, documentDetails)
                }
            }
            requireView().findViewById<RecyclerView>(CourseReaderResources.Id.rvContentOffline).adapter = groupedAdapter
            requireView().findViewById<RecyclerView>(CourseReaderResources.Id.rvContentOffline).layoutManager = LinearLayoutManager(context)
        }
    }

    private fun buildLevelSpinner(documents: List<DocumentDetails>) {

        val spinnerItems: MutableList<String> = mutableListOf()
        spinnerItems.add(getString(CourseReaderResources.Strings.allLevels))
        val seen = mutableSetOf<String?>()
        // seen.add returns false for a level label already met, so only the first document per
        // label passes. Null counts as one label but is not added as an item.
        val uniqueDocuments = documents.filter { doc -> seen.add(doc.levelFullLabel) }
        uniqueDocuments.forEach { document ->
            document.levelFullLabel?.let { it -> spinnerItems.add(it) }
        }




        // The first item is the all-levels string, so fewer than three items means at most one
        // distinct level and the spinner is hidden; for example, levels X, X, Y give all-levels,
        // X, Y and the spinner is shown.
        if(spinnerItems.size < 3){
            requireView().findViewById<Spinner>(CourseReaderResources.Id.levelSpinner).visibility = View.GONE
        } else {
            val adapter = ArrayAdapter(context!!,CourseReaderResources.Layout.spinnerItem, CourseReaderResources.Id.spinnerItemText, spinnerItems)
            requireView().findViewById<Spinner>(CourseReaderResources.Id.levelSpinner).adapter = adapter
            requireView().findViewById<Spinner>(CourseReaderResources.Id.levelSpinner).visibility = View.VISIBLE
        }

        // The listener is set whether or not the spinner is shown, and it captures documents from
        // this call, so filtering works on the list last passed here.
        requireView().findViewById<Spinner>(CourseReaderResources.Id.levelSpinner).onItemSelectedListener = object:

        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, // The AdapterView where the selection happened
            view: View, // The view within the AdapterView that was clicked
            position: Int, // The position of the view in the adapter
            id: Long // The row id of the item that is selected
        ){
            if(position == 0){
                buildChapterList(documents)

            } else {
                // The selected item's text must equal a document's levelFullLabel exactly for that
                // document to be kept.
                val selected = parent.getItemAtPosition(position).toString()
                val filtered = documents.filter { it.levelFullLabel == selected }
                buildChapterList(filtered)

            }
        }

        override fun onNothingSelected(parent: AdapterView<*>) {
        }



    } }

    /**
     * Hides the delete button and the list and shows the no-content text; showContentState
     * reverses all three.
     */
    private fun showEmptyState2() {
        requireView().findViewById<ImageView>(CourseReaderResources.Id.deleteButton).visibility = View.GONE
        requireView().findViewById<TextView>(CourseReaderResources.Id.offlineNoContentLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(CourseReaderResources.Id.rvContentOffline).visibility = View.GONE
    }

    private fun showContentState() {
        requireView().findViewById<ImageView>(CourseReaderResources.Id.deleteButton).visibility = View.VISIBLE
        requireView().findViewById<TextView>(CourseReaderResources.Id.offlineNoContentLayout).visibility = View.GONE
        requireView().findViewById<RecyclerView>(CourseReaderResources.Id.rvContentOffline).visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
