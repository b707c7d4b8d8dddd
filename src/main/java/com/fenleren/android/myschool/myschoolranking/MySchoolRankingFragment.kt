/*
 * Shows a class ranking screen with the class name, a school line, the class and school ranks, and
 * a list of students. onCreateView reads the class from the fragment arguments and builds the
 * ranking module. It then hands this fragment to the module's view proxy as the
 * StudentRankingView. onViewCreated asks the presenter for students and ranking, and results come
 * back through showStudents, showEmpty and showRanking. The adapter's callback opens a confirm
 * dialog whose positive action unsubscribes the presenter and finishes the activity.
 */
package com.fenleren.android.myschool.myschoolranking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.a.a.ServiceLocator
import com.fenleren.android.common.ConfirmDialogFragment
import com.fenleren.android.classes.ClassSchoolRanking
import com.fenleren.android.classes.FenlerenClassWrapper
import com.fenleren.android.classes.School
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.summary.ErrorObserver
import com.fenleren.android.myschool.MySchoolResources.MySchoolIds
import com.fenleren.android.myschool.MySchoolResources.MySchoolLayouts
import com.fenleren.android.myschool.MySchoolResources.MySchoolStrings
import com.fenleren.android.myschool.myschoolranking.student.StudentRankingAdapter
import com.fenleren.android.myschool.myschoolranking.student.StudentRankingView
import com.fenleren.android.myschool.myschoolranking.student.StudentViewModel
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart

class MySchoolRankingFragment : Fragment(), StudentRankingView {
    private lateinit var studentAdapter: StudentRankingAdapter
    private var schoolClass: FenlerenClassWrapper? = null
    private lateinit var mySchoolRankingModule: MySchoolRankingModule

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(MySchoolLayouts.fragment_my_school_ranking, container, false).also {
            // Null when the argument is missing: both title lines then get null text and no load
            // starts, because classId and levelId are read from this value.
            schoolClass = arguments?.getParcelable("FENLEREN_CLASS")
            // Services are resolved through the shared service locator
            val schoolService = ServiceLocator.get(SchoolApi::class.java)
            val userService = ServiceLocator.get(ErrorObserver::class.java)
            // The module needs a Context, so it is built only while the fragment has one.
            // present(this) makes this fragment the target for the presenter's results.
            context?.let {
                mySchoolRankingModule = MySchoolRankingModule(
                    it,
                    ExecutorHolder().executorProvider,
                    schoolService,
                    userService
                )
                mySchoolRankingModule.rankingView.observeOnStart(this).present(this)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(MySchoolIds.backButton).setOnClickListener {
            activity?.onBackPressed()
        }
        val classNameTitle = requireView().findViewById<TextView>(MySchoolIds.classNameTitle)
        classNameTitle.text = schoolClass?.fenlerenClass?.displayedClassName

        val schoolNameTitle = requireView().findViewById<TextView>(MySchoolIds.schoolNameTitle)
        schoolNameTitle.text = schoolClass?.fenlerenClass?.school?.formatAddress()

        val classId = schoolClass?.fenlerenClass?.id
        val levelId = schoolClass?.fenlerenClass?.levelId

        // Both ids must be non-null, but only classId is passed to the presenter. levelId just
        // decides whether loading happens at all.
        if (classId != null && levelId != null) {
            mySchoolRankingModule.presenter.loadClassStudents(classId)
            mySchoolRankingModule.presenter.loadSchoolRanking(classId)
        }

        // Starts with an empty list. Rows arrive later through showStudents, and showEmpty clears
        // them again.
        studentAdapter = StudentRankingAdapter(mutableListOf()
        ) {
            // Each string falls back to empty text when the fragment has no activity.
            val title = activity?.getString(MySchoolStrings.leave_modal_text) ?: ""
            val message = activity?.getString(MySchoolStrings.leave_modal_message) ?: ""
            val positiveButton = activity?.getString(MySchoolStrings.leave_modal_positive_button) ?: ""
            val dialog = ConfirmDialogFragment.newInstance(
                message, positiveButton, activity?.getString(android.R.string.cancel) ?: "",
                onPositiveButton = {
                    mySchoolRankingModule.presenter.unsubscribe()
                    activity?.finish()
                }
            )
            // The dialog is shown only when an activity and its fragment manager exist. Otherwise
            // the callback builds the dialog and drops it.
            activity?.supportFragmentManager?.let { dialog.show(it, "fragment_dialog") }
        }
        with(requireView().findViewById<RecyclerView>(MySchoolIds.classRankingRecyclerView)) {
            layoutManager = LinearLayoutManager(this@MySchoolRankingFragment.context)
        }
        requireView().findViewById<RecyclerView>(MySchoolIds.classRankingRecyclerView).adapter = studentAdapter
    }

    /**
     * Joins patronym and locality with a space, then a comma, then the postal code and a trailing
     * space. For example, patronym "Ouest", locality "Nantes" and codePostal "44000" give "Ouest
     * Nantes, 44000 ".
     */
    private fun School.formatAddress(): String {
        return "$patronym $locality, $codePostal "
    }

    /**
     * Passes a new empty list, so the adapter shows no student rows.
     */
    override fun showEmpty() {
        studentAdapter.setStudents(mutableListOf())
    }

    override fun showError() {
    }


    override fun showLoading() {
    }

    /**
     * Gives the presenter's list straight to the adapter, which then renders these rows in the
     * order given.
     */
    override fun showStudents(listOfStudent: List<StudentViewModel>) {
        studentAdapter.setStudents(listOfStudent)
    }

    /**
     * Fills four fields from the two group rankings: class rank and total, then school rank and
     * total. Either group may be null.
     */
    override fun showRanking(classSchoolRanking: ClassSchoolRanking) {
        val classGroupRanking = classSchoolRanking.classGroupRanking
        val yourClassRankingTextView = requireView().findViewById<TextView>(MySchoolIds.yourClassRankingTextView)
        // A missing group or rank shows "-". Otherwise the rank, as text, fills the ranking-number
        // format; rank 3 is passed as "3".
        if (classGroupRanking?.rank != null) {
            yourClassRankingTextView.text =
                String.format(getString(MySchoolStrings.clash_of_school_ranking_number), classGroupRanking.rank.toString())
        } else yourClassRankingTextView.text = "-"

        val outOfRankingTextView = requireView().findViewById<TextView>(MySchoolIds.outOfRankingTextView)
        // Unlike the rank, the total has no "-" fallback. It is passed as null when the class
        // group ranking is missing.
        outOfRankingTextView.text = String.format(getString(MySchoolStrings.class_home_page_school_out_of), classGroupRanking?.total)

        val schoolGroupRanking = classSchoolRanking.schoolGroupRanking
        val yourSchoolRankingTextView = requireView().findViewById<TextView>(MySchoolIds.yourSchoolRankingTextView)
        if (schoolGroupRanking?.rank != null) yourSchoolRankingTextView.text =
            String.format(getString(MySchoolStrings.clash_of_school_ranking_number), schoolGroupRanking.rank.toString())
        else yourSchoolRankingTextView.text = "-"

        val outOfRankingSchoolTextView = requireView().findViewById<TextView>(MySchoolIds.outOfRankingSchoolTextView)
        // Uses the same out-of format as the class total, with the school group's total, which is
        // also null when that group is missing.
        outOfRankingSchoolTextView.text = String.format(getString(MySchoolStrings.class_home_page_school_out_of), schoolGroupRanking?.total)
    }

    companion object
}
