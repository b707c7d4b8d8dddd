/*
 * Hosts the course list screen and acts as the view for a presenter obtained from ClassComponent.
 * Role and premium flags come from the arguments written by create, or later from setUserFlags.
 * They decide which load the presenter runs and whether a not-premium banner replaces the list.
 * The presenter answers through the CoursesView2 methods, which build the adapter, total grade
 * counts across courses, and show errors or seat offers. Most methods reach views through view!!,
 * so they must run only while the fragment's view exists.
 */
package com.fenleren.classes.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.a.a.ServiceLocator
import com.fenleren.android.common.FenlerenNavigationBar
import com.fenleren.android.common.view.CustomProgressBar
import com.fenleren.android.common.view.NavigationErrorView
import com.fenleren.android.navigation.IntentFactory
import com.fenleren.android.category.model.CourseProgresses
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.subscription2.SubscriptionSeat
import com.fenleren.android.parentdashboard.view.customviews.AvailableSiegeView
import com.fenleren.android.parentdashboard.view.customviews.UserNotPremiumView
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart
import com.fenleren.async.ClassComponent
import com.fenleren.classes.R
import com.fenleren.classes.presenter.ClassPresenter

class CoursesFragment : Fragment(), CoursesView2 {

    lateinit private var courseNavigationModule: ClassComponent
    lateinit private var interactor: ClassPresenter
    private var levelName = ""
    /**
     * This is optional: if it is never set, course taps do nothing, because the adapter callback
     * uses a safe call.
     */
    private var listener: CourseSelectionListener? = null

    private var isParent = false
    private var isParentPremium = false
    private var isStudentPremium = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_course, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Flags must be read before setupViews and loadCourses, which both branch on them. With no
        // arguments all three stay false. initNavigation must then run before loadCourses, because
        // it assigns the lateinit interactor.
        arguments?.let {
            isParent = it.getBoolean(EXTRA_IS_PARENT)
            isParentPremium = it.getBoolean(EXTRA_IS_PARENT_PREMIUM)
            isStudentPremium = it.getBoolean(EXTRA_IS_STUDENT_PREMIUM)
        }

        initNavigation()
        setupViews()
        loadCourses()
        interactor.loadSeats()
    }

    private fun initNavigation() {
        val api = ServiceLocator.get(SchoolApi::class.java)

        courseNavigationModule = ClassComponent(ExecutorHolder().executorProvider, api)

        // Registers this fragment as the component's view, tied to its lifecycle through
        // observeOnStart, and keeps the component's presenter.
        courseNavigationModule.view.observeOnStart(this).present(this)
        interactor = courseNavigationModule.presenter
    }

    private fun setupViews() {
        view?.findViewById<FenlerenNavigationBar>(R.id.fragment_courses_navigation)?.setupBackButton(activity, false)
        view?.findViewById<TextView>(R.id.levelTextView)?.setOnClickListener {
            context?.let { it.startActivity(IntentFactory(it).getProfileIntent()) }
        }
        // Resets the banner to hidden before re-checking the flags, since setupViews runs again
        // from updateLevel and setUserFlags.
        view!!.findViewById<UserNotPremiumView>(R.id.parentNotPremiumView).visibility = View.GONE
        // Only a parent with no premium on either side is gated; for example, a parent whose
        // student is premium sees the list.
        if (isParent && !isParentPremium && !isStudentPremium) {
            showNotPremium()
        }
        setLevelName(levelName)
    }

    /**
     * Parents load the current curriculum and every other user loads a level; showErrorWithRetry
     * reruns this same choice.
     */
    private fun loadCourses() {
        if (isParent) {
            interactor.loadCurrentCurriculum()
        } else {
            interactor.loadLevel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, not only at creation, so the count is refreshed after returning
        // from another screen.
        interactor.loadCount()
    }

    override fun showErrorWithRetry() {
        view!!.findViewById<RecyclerView>(R.id.coursesRecyclerView).visibility = View.GONE
        // The retry reruns loadCourses with the flags that are current when the button is clicked.
        view!!.findViewById<NavigationErrorView>(R.id.fragment_courses_errorview).showWithRetry(View.OnClickListener { loadCourses() })
    }

    override fun showLoadError() {
        view!!.findViewById<RecyclerView>(R.id.coursesRecyclerView).visibility = View.GONE
        Toast.makeText(context, getString(R.string.an_error_occurred), Toast.LENGTH_LONG).show()
    }

    override fun setLevelName(levelName: String) {
        view!!.findViewById<TextView>(R.id.levelTextView).text = levelName
    }

    override fun setNavigationProgress(count: Int) {
        view!!.findViewById<FenlerenNavigationBar>(R.id.fragment_courses_navigation).setRubyCount(count)
    }

    override fun showCourses(courses: List<FenlerenCourse>, progresses: List<CourseProgresses>, selectedChildId: Int, curriculumId: Int) {
        // Checked again here because setUserFlags may change the flags after a load was requested;
        // gated users never get an adapter.
        if (isParent && !isParentPremium && !isStudentPremium) {
            showNotPremium()
            return
        }
        val list = view!!.findViewById<RecyclerView>(R.id.coursesRecyclerView)
        list.visibility = View.VISIBLE
        // The ids are captured per call, so each tap reports the child and curriculum of the load
        // that produced this list.
        list.adapter = CourseAdapter(courses, progresses, { listener?.onCourseSelected(it, selectedChildId, curriculumId) })
        list.layoutManager = LinearLayoutManager(context)

        val exercisesProgress = HashMap<Int, Int>()

        // Sums counts per grade across all courses, unlike the per-row map; for example, grades
        // {1:3, 2:1} and {1:2} give {1:5, 2:1}.
        progresses.forEach {
            it.grades.forEach {
                exercisesProgress[it.grade] = (exercisesProgress[it.grade] ?: 0) + it.count
            }
        }
        view!!.findViewById<CustomProgressBar>(R.id.levelProgressBar).setGradeCounts(exercisesProgress)
    }

    fun showNotPremium() {
        view!!.findViewById<UserNotPremiumView>(R.id.parentNotPremiumView).visibility = View.VISIBLE
        view!!.findViewById<UserNotPremiumView>(R.id.parentNotPremiumView).bindUpgradeState()
        view!!.findViewById<RecyclerView>(R.id.coursesRecyclerView).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.levelTextView).visibility = View.GONE
        view!!.findViewById<CustomProgressBar>(R.id.levelProgressBar).visibility = View.GONE
    }

    override fun showAvailableSeat(seat: SubscriptionSeat) {
        view!!.findViewById<AvailableSiegeView>(R.id.availableSiegeView).visibility = View.VISIBLE
        // Both buttons hide the offer before telling the presenter: the first listener selects the
        // seat and the second unselects it.
        view!!.findViewById<AvailableSiegeView>(R.id.availableSiegeView).setButtonListeners(View.OnClickListener {
            view!!.findViewById<AvailableSiegeView>(R.id.availableSiegeView).visibility = View.GONE
            interactor.selectSeat(seat)
        }, View.OnClickListener {
            view!!.findViewById<AvailableSiegeView>(R.id.availableSiegeView).visibility = View.GONE
            interactor.unselectSeat(seat)
        })
    }

    /**
     * Loads the given child and curriculum directly, bypassing the isParent branch of loadCourses.
     */
    fun updateLevel(curriculumId: Int, levelName: String, selectedChildId: Int) {
        this.levelName = levelName
        setupViews()
        interactor.loadCourses(selectedChildId, curriculumId)
    }

    /**
     * Flags set here live only in fields, not in arguments. The interactor must already exist, so
     * call this only after onViewCreated.
     */
    fun setUserFlags(isParent: Boolean, isParentPremium: Boolean, isStudentPremium: Boolean) {
        this.isParent = isParent
        this.isParentPremium = isParentPremium
        this.isStudentPremium = isStudentPremium
        setupViews()
        loadCourses()
    }

    fun setListener(listener: CourseSelectionListener) {
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val EXTRA_IS_PARENT = "extra_is_parent"
        private const val EXTRA_IS_PARENT_PREMIUM = "extra_is_parent_premium"
        private const val EXTRA_IS_STUDENT_PREMIUM = "extra_is_student_premium"

        /**
         * Stores the flags in the arguments Bundle that onViewCreated reads, rather than in fields
         * on the new instance.
         */
        fun create(isParent: Boolean, isParentPremium: Boolean, isStudentPremium: Boolean): CoursesFragment {
            val fragment = CoursesFragment()
            val args = Bundle()
            args.putBoolean(EXTRA_IS_PARENT, isParent)
            args.putBoolean(EXTRA_IS_PARENT_PREMIUM, isParentPremium)
            args.putBoolean(EXTRA_IS_STUDENT_PREMIUM, isStudentPremium)
            fragment.arguments = args

            return fragment
        }
    }
}
