/*
 * Lets the user search for a school by name, pick one, then pick a class and join it. onCreateView
 * builds a JoinSchoolQuestViewModel from services fetched through ServiceLocator and registers
 * this fragment as the SearchSchoolView its presenter calls back. onViewCreated wires the search
 * box, both adapters and the buttons. One RecyclerView shows either schools or classes by swapping
 * its adapter, and the chosen schoolId, level and class name wait in fields until the join button
 * sends them. When the presenter reports the selected class, the fragment navigates to the class
 * screen with it in a Bundle.
 */
package com.fenleren.android.myschool.joinschoolquest.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.a.a.ServiceLocator
import com.fenleren.android.classes.FenlerenClassWrapper
import com.fenleren.android.classes.SchoolApi
import com.fenleren.android.curriculum.CurriculumSource
import com.fenleren.android.curriculum2.LevelLoader
import com.fenleren.android.myschool.MySchoolResources.MySchoolIds
import com.fenleren.android.myschool.MySchoolResources.MySchoolLayouts
import com.fenleren.android.myschool.joinschoolquest.JoinSchoolQuestViewModel
import com.fenleren.android.myschool.joinschoolquest.contract.ClassInformation
import com.fenleren.android.myschool.joinschoolquest.b.SchoolViewModel as SchoolItem
import com.fenleren.android.myschool.joinschoolquest.b.SearchSchoolView
import com.fenleren.android.utils.ExecutorHolder
import com.fenleren.android.utils.observeOnStart
import java.util.Timer
import java.util.TimerTask

class SearchSchoolFragment : Fragment(), SearchSchoolView {

    /* Variables */
    private lateinit var joinSchoolModule : JoinSchoolQuestViewModel
    private lateinit var schoolAdapter : SchoolListAdapter
    private lateinit var classAdapter : ClassAdapter
    /**
     * Set when a school row is tapped and stays 0 until then.
     */
    private var schoolId: Long = 0
    /**
     * Filled by showClasses from the presenter's result and sent unchanged to joinClass.
     */
    private var level: Int = 0
    /**
     * The pending one-shot timer that hides the keyboard. Each keystroke replaces it.
     */
    private var searchTimer: Timer? = null
    /**
     * Holds the className of the tapped class, not search text, and is the third argument of
     * joinClass.
     */
    private var searchQuery: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view    = inflater.inflate(MySchoolLayouts.fragment_search_school, container, false)
        val executorHolder    = ExecutorHolder()

        val schoolApi         = ServiceLocator.get(SchoolApi::class.java)
        val levelLoader       = ServiceLocator.get(LevelLoader::class.java)
        val curriculumSource = ServiceLocator.get(CurriculumSource::class.java)

        // A new model is built every time the view is created, so presenter state does not outlive
        // the view.
        joinSchoolModule = JoinSchoolQuestViewModel(executorHolder.getExecutorProvider(),
            schoolApi,
            levelLoader,
            curriculumSource)

        // present(this) hands over this fragment as the SearchSchoolView whose show methods the
        // presenter calls. joinSchoolModule must already be assigned, which the line above
        // ensures.
        observeOnStart(joinSchoolModule.searchSchoolView, this).present(this)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back button
        requireView().findViewById<ImageView>(MySchoolIds.backButton).setOnClickListener {
            activity?.onBackPressed()
        }

        val sEditText: EditText = requireView().findViewById(MySchoolIds.searchSchoolEditText)
        sEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs on every edit. For "ab" the search still runs but no spinner appears; at "abc"
            // the spinner shows until showSchools or showNoResults hides it.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView>(MySchoolIds.NoResultTextView).visibility = View.GONE
                if(s.toString().length >= 3)
                    requireView().findViewById<ProgressBar>(MySchoolIds.progressBar).visibility = View.VISIBLE
                joinSchoolModule.presenter.searchSchools(s.toString())
                // Cancel and purge the previous timer so only the last keystroke's task survives.
                searchTimer?.let {
                    it.cancel()
                    it.purge()
                }
                searchTimer = Timer()
                // Typing "abc" quickly cancels two earlier tasks, so the keyboard hides 1000 ms
                // after the final key.
                searchTimer?.schedule(SearchTimerTask(), 1000)
            }
        })

        // Init data
        classAdapter = ClassAdapter(arrayListOf()) {
            requireView().findViewById<TextView>(MySchoolIds.myClassTextView).text = it.classDisplayName
            searchQuery = it.className
            requireView().findViewById<AppCompatButton>(MySchoolIds.joinClassButton).isEnabled = true
            classAdapter.setClasses(arrayListOf())
        }

        // After a school tap, the summary card is shown, the id is stored, and the list switches
        // to classes. The search box is then swapped for the choose-class button, and the spinner
        // stays up until showClasses arrives.
        schoolAdapter = SchoolListAdapter(arrayListOf()) {
            requireView().findViewById<ConstraintLayout>(MySchoolIds.schoolSelectedLayout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(MySchoolIds.selectedSchoolAddressTextView).text = it.schoolAddress
            requireView().findViewById<TextView>(MySchoolIds.selectedSchoolNameTextView).text = it.schoolName
            schoolId = it.schoolId

            // From here the shared RecyclerView shows classes until the delete button restores the
            // school adapter.
            requireView().findViewById<RecyclerView>(MySchoolIds.schoolRecyclerView).adapter = classAdapter

            joinSchoolModule.presenter.loadClasses()
            // The cast throws if the fragment has no context when the row is tapped.
            val imm: InputMethodManager =
                getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)

            requireView().findViewById<LinearLayout>(MySchoolIds.chooseClassButton).visibility = View.VISIBLE
            // INVISIBLE keeps the box's layout space while hidden, unlike GONE.
            requireView().findViewById<EditText>(MySchoolIds.searchSchoolEditText).visibility = View.INVISIBLE
            requireView().findViewById<ProgressBar>(MySchoolIds.progressBar).visibility = View.VISIBLE
            requireView().findViewById<TextView>(MySchoolIds.NoResultTextView).visibility = View.GONE
        }

        // Requests the class list again, for example after a class tap has emptied it.
        requireView().findViewById<LinearLayout>(MySchoolIds.chooseClassButton).setOnClickListener {
            joinSchoolModule.presenter.loadClasses()
        }

        // Setup the list view
        requireView().findViewById<RecyclerView>(MySchoolIds.schoolRecyclerView).run {
            layoutManager = LinearLayoutManager(this@SearchSchoolFragment.context)
            adapter = schoolAdapter
        }

        // Clear the selected school
        requireView().findViewById<ImageView>(MySchoolIds.deleteSchoolButton).setOnClickListener {
            requireView().findViewById<ConstraintLayout>(MySchoolIds.schoolSelectedLayout).visibility = View.GONE
            requireView().findViewById<LinearLayout>(MySchoolIds.chooseClassButton).visibility = View.GONE
            requireView().findViewById<EditText>(MySchoolIds.searchSchoolEditText).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(MySchoolIds.schoolRecyclerView).adapter = schoolAdapter
            requireView().findViewById<AppCompatButton>(MySchoolIds.joinClassButton).isEnabled = false
            showEmptySchools()
        }

        // Join the class
        requireView().findViewById<AppCompatButton>(MySchoolIds.joinClassButton).setOnClickListener {
            // Sends the values stored by the school tap, showClasses and the class tap.
            joinSchoolModule.presenter.joinClass(schoolId, level, searchQuery)
        }
    }

    /* —————————————————————————————————————— Search Results ———————————————————————————————————————— */

    fun showEmptySchools() {
        requireView().findViewById<TextView>(MySchoolIds.NoResultTextView).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(MySchoolIds.progressBar).visibility = View.GONE
        schoolAdapter.replaceSchools(arrayListOf())
    }

    /**
     * Rows only appear while schoolAdapter is the RecyclerView's adapter. After a school is
     * picked, the rows go into the detached adapter.
     */
    override fun showSchools(listOfSchool: List<SchoolItem>) {
        requireView().findViewById<ProgressBar>(MySchoolIds.progressBar).visibility = View.GONE
        schoolAdapter.replaceSchools(listOfSchool)
    }

    override fun showNoResults() {
        requireView().findViewById<TextView>(MySchoolIds.NoResultTextView).visibility = View.VISIBLE
        requireView().findViewById<ProgressBar>(MySchoolIds.progressBar).visibility = View.GONE
        schoolAdapter.replaceSchools(arrayListOf())
    }

    /* ————————————————————————————————————— Classes Results ———————————————————————————————————————— */
    override fun showClasses(level: Int, listOfClass: List<ClassInformation>) {
        requireView().findViewById<ProgressBar>(MySchoolIds.progressBar).visibility = View.GONE
        this.level = level
        classAdapter.setClasses(listOfClass)
    }

    /* —————————————————————————————————————— Join the Class ———————————————————————————————————————— */

    override fun showSelectedClass(fenlerenClass: FenlerenClassWrapper) {
        // Open the class screen
        val navController  = Navigation.findNavController(activity as Activity, MySchoolIds.nav_host_fragment)
        val bundle         = Bundle()
        // The wrapper is stored as a Parcelable under FENLEREN_CLASS, so it must be read back with
        // that same key.
        bundle.putParcelable("FENLEREN_CLASS", fenlerenClass)
        navController.navigate(MySchoolIds.fenlerenClassFragment, bundle)
    }

    /* ——————————————————————————————————————— View Lifecycle ——————————————————————————————————————— */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showSearchError() {
    }

    override fun showClassSelection() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {}

    /* ———————————————————————————————————————— Search Timer ———————————————————————————————————————— */
    inner class SearchTimerTask : TimerTask() {
        /**
         * Runs on the Timer's background thread, and runOnUiThread moves the keyboard work back to
         * the UI thread. context is checked before the cast and again inside, because the fragment
         * may be detached by the time the second has passed.
         */
        override fun run() {
            try {
                Thread(Runnable {
                    if (context != null) {
                        (context as Activity).runOnUiThread {
                            if (context?.getSystemService(Context.INPUT_METHOD_SERVICE) != null) {
                                val imm: InputMethodManager =
                                    context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                //Hide the keyboard
                                imm.hideSoftInputFromWindow(view?.windowToken, 0)
                            }
                        }
                    }
                }).start()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }
}
