/*
 * Fragment that shows one category's courses and evaluations. onCreate copies the arguments into
 * fields, onViewCreated builds a DocumentsModule and hands this fragment to it as the view, and
 * onResume calls loadLevel and setContext on the module's interactor with the stored ids. Results
 * return through the DocumentsView methods, which fill the custom views and record the navigation
 * count and the empty flag. Those two values decide whether tapping an item also starts an
 * activity, while every tap toggles the favorite through the interactor.
 */
package com.fenleren.android.documents.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.common.FenlerenNavigationBar
import com.fenleren.android.document2.DocumentCategory
import com.fenleren.android.documents.DocumentsModule
import com.fenleren.android.documents.R
import com.fenleren.android.documents.list.DocumentsContract
import com.fenleren.android.documents.view.customview.CoursesView
import com.fenleren.android.documents.view.customview.EvaluationView
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart
import kotlinx.android.synthetic.main.documents.*

/**
 * Shows the courses and evaluations of a document category.
 */
class DocumentsFragment: Fragment(),DocumentsView {

    // Assigned in setupPresenter during onViewCreated; reading either lateinit field earlier
    // throws UninitializedPropertyAccessException.
    private lateinit var documentNavigationModule: DocumentsModule
    private lateinit var interactor: DocumentsContract

    // These fields keep their defaults when the fragment has no arguments bundle.
    private var categoryId: Long = 0
    private var categoryName: String? = null
    private var schoolYearId: Int = 0
    private var levelId: Int = 0
    private var courseId: Int = 0
    // Holds the last count given to showNavigationIndex; any value above zero lets item taps open
    // their activity.
    private var navigationIndex: Int = 0
    // Set to true by markEmpty and never reset here, so once emptiness is reported every tap opens
    // its activity.
    private var empty: Boolean = false

    companion object {

        // FACTORY

        fun newInstance(categoryId: Long, name: String,schoolYearId: Int,level_id: Int,course_id:Int): DocumentsFragment {

            with(DocumentsFragment()) {

                // These keys must match the ones read back in onCreate; with a mismatch the reads
                // yield zero or null without any error.
                arguments = Bundle().apply {
                    putLong("extra_category_id", categoryId)
                    putString("extra_category_name", name)
                    putInt("extra_schoolyear_id", schoolYearId)
                    putInt("extra_level_id", level_id)
                    putInt("extra_course_id", course_id)
                }

                return this
            }
        }
    }

    // LIFECYCLE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
        = inflater.inflate(R.layout.documents, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            categoryId = it.getLong("extra_category_id")
            categoryName = it.getString("extra_category_name")
            schoolYearId = it.getInt("extra_schoolyear_id")
            levelId = it.getInt("extra_level_id")
            courseId = it.getInt("extra_course_id")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPresenter()
        bindHeader()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to the screen triggers the calls again. interactor is
        // already set because onViewCreated precedes onResume.
        interactor.loadLevel()
        interactor.setContext(categoryId, schoolYearId, levelId, courseId)
    }

    // VIEW

    override fun showError() {
        Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
    }

    override fun markEmpty() {

        empty = true
    }

    override fun showCategories(categories: List<DocumentCategory>) {

        // view!! throws if this is called back after onDestroyView, when the fragment has no view.
        view!!.findViewById<CoursesView>(R.id.courses).setCategories(categories) {
            id: Long, hasDocuments: Boolean,isLesson:Boolean -> context?.let {
                // The same id yields a lesson intent or a course intent, depending on isLesson.
                val intent = if(isLesson)IntentFactory(it).getLessonIntent(id)
                else IntentFactory(it).getCourseIntent(id)


                interactor.toggleFavorite(id)



                // Example: with navigationIndex 0, empty false and hasDocuments true,
                // startActivity is skipped but the favorite toggle above still runs. Any one of a
                // count of 1, empty true or hasDocuments false launches the activity.
                if (navigationIndex > 0
                    || empty
                    ||!hasDocuments) {
                    it.startActivity(intent)
                }
            }
        }
    }

    override fun showNavigationIndex(count: Int) {

        // The count is both displayed and stored for the tap gate in the click handlers.
        view!!.findViewById<FenlerenNavigationBar>(R.id.navigationBar).setRubyCount(count)
        navigationIndex = count
    }

    override fun showEvaluations(evaluations: List<DocumentCategory>) {

        // levelId from the arguments is passed along, and a tapped evaluation always opens as a
        // lesson under the same gate as in showCategories.
        view!!.findViewById<EvaluationView>(R.id.evaluations).setEvaluations(evaluations,levelId) { id: Long, hasDocuments:Boolean ->
            context?.let {
                interactor.toggleFavorite(id)

                if (navigationIndex > 0
                    || empty
                    ||!hasDocuments) {
                    it.startActivity(IntentFactory(it).getLessonIntent(id))
                }


            }
        }
    }

    // ASSISTANCE

    private fun setupPresenter() {

        // Dependencies are wired by hand here
        val service = com.android.a.a.ServiceLocator.get(SchoolApi::class.java)
        // A new module is built on each onViewCreated, so a recreated view gets a fresh presenter
        // and interactor.
        documentNavigationModule = DocumentsModule(ExecutorHolder().getExecutorProvider(), service)

        // The fragment is handed to the module's view holder through observeOnStart with this
        // fragment as owner; the interactor is then taken from the same module.
        documentNavigationModule.view.observeOnStart(this).present(this)
        interactor = documentNavigationModule.presenter
    }

    private fun bindHeader() {

        navigationBar.setupBackButton(activity, true)
        // The header stays blank when no name was passed in the arguments, because categoryName is
        // then null.
        categoryNameTextView.text = categoryName

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
