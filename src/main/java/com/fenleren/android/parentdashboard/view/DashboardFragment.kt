/*
 * Shows a parent the dashboard for one linked student and drives its loads as a chain of
 * callbacks. onViewCreated builds ParentDashboardComponent with the located SchoolApi and keeps
 * its presenter; each reload asks the presenter for accounts. Through DashboardView, showAccounts
 * picks an account and updatePremiumView asks for that student's summary; showSummary then asks
 * for courses, and for premium students for documents as well. The fields selectedAccount,
 * currentSummary and courses carry state between these callbacks, so later panels reuse what
 * earlier ones stored. Switching accounts, in the list or through SwitchProfileActivity, restarts
 * the chain from the summary step.
 */
package com.fenleren.android.parentdashboard.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.fenleren.android.common.BaseActivity
import com.fenleren.android.account2.AccountLink
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.document2.DocumentType
import com.fenleren.android.summary.StudentSummary
import com.fenleren.android.parentdashboard.ParentDashboardComponent
import com.fenleren.android.parentdashboard.R
import com.fenleren.android.parentdashboard.presenter.ParentDashboardPresenter
import com.fenleren.android.parentdashboard.view.customviews.CoursesSummaryView
import com.fenleren.android.parentdashboard.view.customviews.DashboardSwitchAccountView
import com.fenleren.android.parentdashboard.view.customviews.LastConsultedDocument
import com.fenleren.android.parentdashboard.view.customviews.StudentHighlightView
import com.fenleren.android.parentdashboard.view.customviews.StudentSummaryView
import com.fenleren.android.parentdashboard.view.customviews.UserNotPremiumView
import com.fenleren.android.switchprofile.view.SwitchProfileActivity
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart

class DashboardFragment
    : Fragment(),
    DashboardView {

    // Set in onViewCreated; reloadData and the show callbacks use interactor, so they rely on that
    // having run first.
    private lateinit var dashboardModule: ParentDashboardComponent
    private lateinit var interactor: ParentDashboardPresenter
    // The account whose student the panels show; showSummary, showCourses and updatePremiumView do
    // nothing while it or its user is null.
    private var selectedAccount: AccountLink? = null
    // Kept from showSummary so showCourses can pair the courses with the student's progress.
    private var currentSummary: StudentSummary? = null
    // Kept so showError can still list the last loaded courses; null before any arrive.
    private var courses: List<FenlerenCourse>? = null
    // Read from the arguments; consulted only when the account list comes back empty.
    private var parentIsPremium = false

    companion object {
        private const val PARENT_NAME_KEY = "parent_name"
        private const val PARENT_IS_PREMIUM_KEY = "parent_is_premium"

        /**
         * Request code that onActivityResult matches to recognise the SwitchProfileActivity
         * result.
         */
        private const val ACCOUNT_SWITCH_REQUEST = 543

        /**
         * Stores the name and the premium flag as arguments, which onViewCreated reads back.
         */
        fun newInstance(parentName: String, isPremium: Boolean) = DashboardFragment().apply {
            this.arguments = Bundle().apply {
                putString(PARENT_NAME_KEY, parentName)
                putBoolean(PARENT_IS_PREMIUM_KEY, isPremium)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_parent_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val classService: SchoolApi = com.android.a.a.ServiceLocator.get(SchoolApi::class.java)
        // A new component, and with it a new presenter, is built each time the view is created.
        dashboardModule = ParentDashboardComponent(ExecutorHolder().executorProvider, classService)

        // Done before the first reloadData below, so this fragment is attached before accounts are
        // requested.
        dashboardModule.parentDashboardView.observeOnStart(this).present(this)
        interactor = dashboardModule.presenter

        // Without arguments, parentIsPremium stays false and the first load waits for onResume.
        arguments?.let {
            parentIsPremium = it.getBoolean(PARENT_IS_PREMIUM_KEY)
            reloadData()
        }
        // A missing name reaches the format string as null.
        setWelcomeText(arguments?.getString(PARENT_NAME_KEY))
    }

    // onResume also follows the first onViewCreated, so accounts are requested there too, and
    // again each time the fragment returns to the foreground.
    override fun onResume() {
        super.onResume()
        reloadData()
    }

    private fun reloadData() {
        interactor.loadAccounts()
    }

    private fun setWelcomeText(parentName: String?) {
        val welcomeTV = requireView().findViewById<TextView>(R.id.welcomeTextView)
        welcomeTV.text = getString(R.string.parent_dashboard_welcome, parentName)
    }

    override fun showAccounts(accounts: List<AccountLink>) {
        if (accounts.isNotEmpty()) {
            // Every call resets the selection to the first account, even after the user picked
            // another.
            selectedAccount = accounts.first()
            requireView().findViewById<DashboardSwitchAccountView>(R.id.dashboardSwitchAccountView).setAccounts(accounts)
            requireView().findViewById<DashboardSwitchAccountView>(R.id.dashboardSwitchAccountView).setAccountClickListeners(
                {
                    selectedAccount = it
                    updatePremiumView()
                },
                {
                    val intent = Intent(
                        context,
                        SwitchProfileActivity::class.java
                    )
                    // The account chosen in SwitchProfileActivity comes back in onActivityResult
                    // under ACCOUNT_SWITCH_REQUEST.
                    intent.putExtra(
                        "CURRENT_USER_ID",
                        accounts.first().user!!.id
                    )
                    intent.putExtra("IS_FROM_DASHBOARD", true)
                    startActivityForResult(intent, ACCOUNT_SWITCH_REQUEST)
                }
            )
            // Starts the summary load for the first account.
            updatePremiumView()
        } else if (parentIsPremium) {
            requireView().findViewById<UserNotPremiumView>(R.id.userNotPremiumView).bindAlternateState()
            requireView().findViewById<UserNotPremiumView>(R.id.userNotPremiumView).visibility = View.VISIBLE
            requireView().findViewById<StudentSummaryView>(R.id.studentSummaryView).setTitleOnly("-")
            requireView().findViewById<LastConsultedDocument>(R.id.lastConsultedDocument).showEmptyState()
        } else {
            showNonPremiumState()
        }
    }

    // Premium students get the full summary, their last documents and a document-types load, while
    // others get only their name; courses are requested in both cases.
    override fun showSummary(summary: StudentSummary) {
        currentSummary = summary
        selectedAccount?.user?.let { student ->
            if (student.isPremium) {
                requireView().findViewById<StudentSummaryView>(R.id.studentSummaryView).update(student.firstName, summary)
                requireView().findViewById<LastConsultedDocument>(R.id.lastConsultedDocument).setDocuments(summary.visitedDocuments.lastDocuments)

                interactor.loadDocuments()
            } else {
                requireView().findViewById<StudentSummaryView>(R.id.studentSummaryView).setTitleOnly(student.firstName)
                requireView().findViewById<LastConsultedDocument>(R.id.lastConsultedDocument).showEmptyState()
            }

            interactor.loadCourses(student)
        }
    }

    // Premium students see the courses with progress from currentSummary; others see the list
    // without it and an empty highlight.
    override fun showCourses(courses: List<FenlerenCourse>) {
        selectedAccount?.user?.let {
            this.courses = courses
            if (it.isPremium) {
                requireView().findViewById<CoursesSummaryView>(R.id.coursesSummaryView).setCourses(courses, currentSummary)
                requireView().findViewById<StudentHighlightView>(R.id.studentHighlightView).bind(currentSummary, courses)
            } else {
                requireView().findViewById<CoursesSummaryView>(R.id.coursesSummaryView).setCourses(courses, null)
                requireView().findViewById<StudentHighlightView>(R.id.studentHighlightView).showEmpty()
            }
        }
    }

    override fun showDocumentTypes(documentsType: List<DocumentType>) {
        requireView().findViewById<LastConsultedDocument>(R.id.lastConsultedDocument).setFenlerenDocumentTypes(documentsType)
    }

    // If the extra is missing, selectedAccount becomes null, so updatePremiumView loads nothing.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == ACCOUNT_SWITCH_REQUEST) {
            selectedAccount = data?.getParcelableExtra("intent_account")
            updatePremiumView()
            requireView().findViewById<DashboardSwitchAccountView>(R.id.dashboardSwitchAccountView).highlightAccount(selectedAccount)
        }
    }

    // Whatever step failed, every panel drops to its empty state, except that the course list
    // keeps the last courses loaded, if any.
    override fun showError() {
        (activity as BaseActivity).showMessageRes(R.string.parent_dashboard_error)

        requireView().findViewById<StudentSummaryView>(R.id.studentSummaryView).setTitleOnly(selectedAccount?.user?.firstName)
        requireView().findViewById<StudentHighlightView>(R.id.studentHighlightView).showEmpty()
        requireView().findViewById<CoursesSummaryView>(R.id.coursesSummaryView).setCourses(courses)
        requireView().findViewById<LastConsultedDocument>(R.id.lastConsultedDocument).showEmptyState()
    }

    // Toggles the upgrade prompt for the selected student, then requests that student's summary
    // whether or not they are premium.
    private fun updatePremiumView() {
        selectedAccount?.user?.let { student ->
            if (student.isPremium) {
                requireView().findViewById<UserNotPremiumView>(R.id.userNotPremiumView).visibility = View.GONE
            } else {
                requireView().findViewById<UserNotPremiumView>(R.id.userNotPremiumView).visibility = View.VISIBLE
                requireView().findViewById<UserNotPremiumView>(R.id.userNotPremiumView).bindPrompt()
            }

            interactor.loadSummary(student.id.toLong())
        }
    }

    // Used when a non-premium parent has no accounts; selectedAccount may still hold an earlier
    // choice, since an empty list does not clear it.
    private fun showNonPremiumState() {
        requireView().findViewById<UserNotPremiumView>(R.id.userNotPremiumView).bindUpgradeState()
        requireView().findViewById<UserNotPremiumView>(R.id.userNotPremiumView).visibility = View.VISIBLE
        requireView().findViewById<StudentSummaryView>(R.id.studentSummaryView).setTitleOnly(selectedAccount?.user?.firstName)
        requireView().findViewById<LastConsultedDocument>(R.id.lastConsultedDocument).showEmptyState()
    }
}
