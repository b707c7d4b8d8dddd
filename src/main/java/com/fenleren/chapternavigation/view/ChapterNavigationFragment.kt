/*
 * Shows a course's chapters as a list, with one tab per teaching when the course has more than
 * one. onViewCreated reads the arguments set by newInstance, builds the component that supplies
 * the interactor, and sets up the navigation bar and tabs. onResume rebuilds the tabs and asks the
 * interactor for the count and the chapters. Results come back through the ChapterListView
 * methods: setProgress feeds the ruby count and showChapters builds a new CategoryAdapter. A tab
 * selection or an error retry reloads with a teaching id.
 */
package com.fenleren.chapternavigation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.a.a.ServiceLocator
import com.google.android.material.tabs.TabLayout
import com.fenleren.android.category.model.CategoryProgresses
import com.fenleren.android.category.model.CategoryTree
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.network.course.Course
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart
import com.fenleren.chapternavigation.ChapterNavigationComponent
import com.fenleren.chapternavigation.adapter.CategoryAdapter
import com.fenleren.chapternavigation.adapter.CategoryClickListener
import com.fenleren.chapternavigation.adapter.ChapterListView
import com.fenleren.chapternavigation.R
import com.fenleren.chapternavigation.interactor.ChapterInteractor
import kotlinx.android.synthetic.main.fragment_chapter_list.*

class ChapterNavigationFragment : androidx.fragment.app.Fragment(), ChapterListView {

    // These fields keep their defaults when the fragment has no arguments, since the arguments
    // block is then skipped.
    private var schoolYearId = 0
    private var lhcId: Long = 0
    private var lvlId = 0
    private var courseId = 0
    // updateTabs and the tab listener also read this course, and clearChapters empties its
    // teachings.
    private var course: Course? = null
    private var teachingId: Int = 0
    // This stays null until setListener is called, and is then passed as it is to each new
    // CategoryAdapter.
    private var listener: CategoryClickListener? = null
    private var categoryName :String = ""

    private lateinit var chapterNavigationModule: ChapterNavigationComponent
    // initDependencies sets this from onViewCreated, and onResume, which loads chapters, comes
    // later in the fragment lifecycle, so it is ready by then.
    private lateinit var interactor: ChapterInteractor

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_chapter_list, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            schoolYearId = it.getInt(EXTRA_SCHOOL_YEAR_ID)
            lhcId = it.getLong(EXTRA_LHC_ID)
            lvlId = it.getInt(EXTRA_LVL_ID)
            // newInstance never stores a teaching id, so through that factory this stays 0 and
            // acts as the fallback teaching for every load.
            teachingId = it.getInt(EXTRA_TEACHING_ID)
            course = it.getParcelable(EXTRA_COURSE_KEY)
            categoryName = it.getString(EXTRA_CATEGORY_NAME).orEmpty()

        }

        // Falls back to 0 when no course was passed in, so loadChapters then sends 0 as the course
        // id.
        courseId = course?.id ?: 0

        // Dependencies come first, so the interactor exists before any tab selection can call
        // loadChapters.
        initDependencies()
        setupNavigationBar()

    }

    private fun initDependencies() {
        val classApi = ServiceLocator.get(SchoolApi::class.java)

        val executorHolder = ExecutorHolder()

        // The component is built from the executor provider and the SchoolApi taken from
        // ServiceLocator. It supplies both the view used next and the interactor.
        chapterNavigationModule = ChapterNavigationComponent(executorHolder.executorProvider, classApi)

        chapterNavigationModule.view.observeOnStart(this).present(this)

        interactor = chapterNavigationModule.interactor
    }

    private fun setupNavigationBar() {
        navigationBar.setupBackButton(activity, true)
        updateTabs()
    }

    // Emptying the teachings leaves fewer than two, so updateTabs rebuilds nothing and the old
    // tabs stay as they were.
    fun clearChapters() {
        course?.teachings = arrayListOf()
        updateTabs()
    }

    private fun updateTabs() {
        // A null course hides the tabs, while a course with one teaching or none leaves their
        // visibility and tabs unchanged. For example, three teachings give three tabs, and
        // choosing the second loads teachings[1].id.
        course?.let { course ->
            if (course.teachings?.size ?: 0 > 1) {
                teaching_tabs.visibility = View.VISIBLE
                // Clears the existing tabs before re-adding, since updateTabs runs on every resume
                // and would otherwise stack duplicates.
                teaching_tabs.removeAllTabs()
                course.teachings?.forEach {
                    // run returns the configured tab as its last expression.
                    teaching_tabs.addTab(teaching_tabs.newTab().run {
                        setText(it.fullLabel)
                        this
                    })
                }

                // A new listener is added on each call, so repeated resumes register several, and
                // a selection can trigger several loads.
                teaching_tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabUnselected(p0: TabLayout.Tab?) {

                    }

                    override fun onTabReselected(p0: TabLayout.Tab?) {

                    }

                    override fun onTabSelected(p0: TabLayout.Tab?) {
                        // Tab positions follow the teachings list order, so the selected index
                        // maps straight back to a teaching; if the lookup gives no teaching, the
                        // stored teachingId is used.
                        val nextTeaching = this@ChapterNavigationFragment.course?.teachings?.getOrNull(teaching_tabs.selectedTabPosition)
                        loadChapters(nextTeaching?.id ?: teachingId)
                    }
                })
            }
        } ?: kotlin.run {
            teaching_tabs.visibility = View.GONE
        }
    }

    private fun loadChapters(teachingId: Int) {
        // Inside apply, the five-argument loadChapters resolves to the interactor's method rather
        // than this one. teachingId here is this method's parameter, which shadows the field.
        interactor.apply {
            // The count is reloaded on every chapter load, so the navigation bar's ruby count
            // stays in step with the list.
            loadCount()
            loadChapters(schoolYearId, lvlId, courseId, teachingId, lhcId)
        }
    }

    override fun onResume() {
        super.onResume()
        updateTabs()
        // Reloads on every resume with the initial teachingId, not with the tab that was last
        // selected.
        loadChapters(teachingId)
    }

    override fun bindRetryListener() {
        // A retry reloads with the stored teachingId, not the id of the selected tab.
        errorView.showWithRetry {
            loadChapters(teachingId)
        }
    }

    override fun setProgress(progress: Int) {
        navigationBar.setRubyCount(progress)
    }

    override fun showChapters(categoryTree: CategoryTree?, list: List<CategoryProgresses>?) {
        // A missing tree leaves whatever list is already on screen in place.
        if(categoryTree == null) return
        courseNameTextView.text = categoryName
        // Each call replaces the layout manager and the adapter, so the whole list is rebuilt and
        // starts again from the top.
        chaptersRecyclerView.layoutManager = LinearLayoutManager(context)
        // The listener is read when the adapter is built, so setListener must be called before
        // chapters arrive.
        chaptersRecyclerView.adapter = CategoryAdapter(categoryTree, list, listener)
    }

    companion object Factory{
        private const val EXTRA_SCHOOL_YEAR_ID = "extra_schoolyear_id"
        private const val EXTRA_LHC_ID = "extra_lhc_id"
        private const val EXTRA_LVL_ID = "extra_lvl_id"
        private const val EXTRA_TEACHING_ID = "extra_teaching_id"
        private const val EXTRA_COURSE_KEY = "extra_course_key"
        private const val EXTRA_CATEGORY_NAME = "extra_category_name"
        /**
         * Only the five given values are stored. The category title is read back as categoryName
         * and shown in courseNameTextView.
         */
        fun newInstance(lhcId: Long, categoryTitle:String,schoolYearId: Int, lvlId: Int, course: Course):ChapterNavigationFragment{
            val fragment=ChapterNavigationFragment()
            val args = Bundle()
            args.putLong(EXTRA_LHC_ID, lhcId)
            args.putInt(EXTRA_SCHOOL_YEAR_ID, schoolYearId)
            args.putInt(EXTRA_LVL_ID, lvlId)
            args.putParcelable(EXTRA_COURSE_KEY, course)
            args.putString(EXTRA_CATEGORY_NAME,categoryTitle)
            fragment.arguments = args

            return fragment
        }
    }

    // The listener is only stored; an adapter already on screen keeps the one it was built with
    // until the next showChapters.
    fun setListener(listener: CategoryClickListener) {
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
