/*
 * Shows student profiles as a sorted RecyclerView and opens profile creation from the action
 * button. onCreate builds a StudentProfileModule and takes its list interactor before inflating
 * the layout. onResume asks that interactor to load. Results return through showProfiles or
 * showError, which this activity implements as the SchoolingListView. Each load replaces the
 * adapter with a new one built from the latest list.
 */
package com.fenleren.studentprofile.list

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.a.a.ServiceLocator
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart
import com.fenleren.studentprofile.ProfileNavigator
import com.fenleren.studentprofile.R
import com.fenleren.studentprofile.StudentProfileModule
import com.fenleren.studentprofile.binding.ProfileBinding

/**
 * View Component: An Android Component which helps to initiate
 * the UI which keeps a reference to the interactor.
 */
class SchoolingActivity :
    BaseActivity(),
    SchoolingListView,
    SchoolingAdapter.SchoolingCallback {

    private lateinit var mStudentProfileModule: StudentProfileModule
    private lateinit var mListStudentProfileInteractor: SchoolingListInteractor
    private lateinit var binding: ProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before onResume, which reads the lateinit interactor set here; reading it
        // before assignment throws.
        initModule()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_schooling)
        binding.avatarImage.setOnClickListener { onBackPressed() }

        setupRecyclerView()
        binding.actionButton.setOnClickListener {
            ProfileNavigator.openCreateProfile(applicationContext)
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, not just once, so coming back to this activity fetches the
        // list again.
        mListStudentProfileInteractor.loadProfiles()
    }

    private fun initModule() {
        val schoolApi = ServiceLocator.get(SchoolApi::class.java)

        mStudentProfileModule =
            StudentProfileModule(executorFactory = ExecutorHolder().getExecutorProvider(),
                classService = schoolApi)
        observeOnStart(mStudentProfileModule.listProfileView, this)
            .present(this)

        mListStudentProfileInteractor = mStudentProfileModule.listPresenter
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.divider)
        // If the divider drawable is missing, no decoration is added at all.
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
            recyclerView.addItemDecoration(dividerItemDecoration)
        }
    }

    private fun renderProfiles(schoolYearModels: List<SchoolingModel>) {
        // The subtitle is visible only for an empty list, such as a load that found no profiles,
        // and is hidden otherwise.
        binding.subtitleText.visibility = if (schoolYearModels.isEmpty())View.VISIBLE else View.GONE
        // A fresh adapter is built on each call instead of updating the existing one.
        val schoolingAdapter =
            SchoolingAdapter(
                schoolYearModels.sortedWith(SchoolYearComparator()),
                this,
                this
            )

        binding.recyclerView.adapter = schoolingAdapter
    }

    override fun showProfiles(schoolYearModels: List<SchoolingModel>) {
        renderProfiles(schoolYearModels)
    }

    override fun showError() {
        showMessageRes(R.string.error)
    }

    /**
     * Orders by schoolYear descending. The arguments are swapped in compareValues, so if a's year
     * compares lower than b's, compare(a, b) is positive and a is placed after b.
     */
    inner class SchoolYearComparator : Comparator<SchoolingModel> {
        override fun compare(initial: SchoolingModel, other: SchoolingModel): Int {
            return compareValues(other.schoolYear, initial.schoolYear)
        }
    }


}
