/*
 * Hosts the home screen: one container holds the tab fragments, and the bottom navigation switches
 * between them by hiding currentFragment and showing the chosen one. At launch, user and account
 * statistics load in parallel. Once both arrive, the parent or child set of tabs is added, and
 * only then is the launch intent's deep link handled. Screens opened on top of a tab (chapter
 * navigation, document list, search from a link) go on the back stack. Their state lives in
 * secondaryTabActive and documentListOpen, which the tab listener and onBackPressed read to pop
 * them before switching. Results from child activities update the course list or reload the user
 * flags.
 */
package com.fenleren.android.home

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.fenleren.android.R
import com.fenleren.android.ViewIds
import com.fenleren.android.account.AccountFragment
import com.fenleren.android.addprofile.view.AddProfileActivity
import com.fenleren.android.common.EventLogger
import com.fenleren.android.documentnavigation.DocumentNavigationActivity
import com.fenleren.android.documentnavigation.courses.CourseNavigator
import com.fenleren.android.documentnavigation.courses.CourseRepository
import com.fenleren.android.documents.view.DocumentsFragment
import com.fenleren.android.documentsearch.SearchFragment
import com.fenleren.android.account2.AccountLinks
import com.fenleren.android.category.model.CategoryTreeNode
import com.fenleren.android.network.course.Course
import com.fenleren.android.network.course.FenlerenCourse
import com.fenleren.android.summary.error.User
import com.fenleren.android.parentdashboard.view.DashboardFragment
import com.fenleren.android.settings.level.LevelSelectionActivity
import com.fenleren.android.user.CurrentUserRepository
import com.fenleren.android.util.UiUtils
import com.fenleren.android.utils.SessionPreferences
import com.fenleren.chapternavigation.adapter.CategoryClickListener
import com.fenleren.chapternavigation.view.ChapterNavigationFragment
import com.fenleren.classes.screen.CourseSelectionListener
import com.fenleren.classes.screen.CoursesFragment
import com.fenleren.studentprofile.newyear.NewYearProfileStore
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class HomeActivity : DocumentNavigationActivity(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private var secondaryTabActive = false // Is true when the search or account fragment is displayed, or when a course's chapters are opened
    /**
     * Stays null when Play services are unavailable; onStop's calls through ?. then do nothing.
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Copied from user.isParent once data loads; picks which tab onBackPressed falls back to, and
     * whether the new-year profile check runs for a child.
     */
    private var parentMode = false
    private var premium: Boolean = false
    /**
     * Premium flag of the first linked account whose user is a student; false when there is no
     * such link.
     */
    private var accountPremium: Boolean = false
    private var loaded = false
    private var courseListDirty = false // set after a document result; the teachings of the next opened course are then cleared

    /**
     * Replaced by createCourseList once the user flags are known, so code that captured the old
     * instance would no longer point at the displayed list.
     */
    private var courseListFragment: CoursesFragment = CoursesFragment()
    private val searchFragment: Fragment = SearchFragment()
	private var dashboardFragment: Fragment = DashboardFragment()
	private val accountFragment: Fragment = AccountFragment()
    private var chapterNavigationFragment: Fragment = ChapterNavigationFragment()
    /**
     * The fragment the next tab switch hides; it has to match what is on screen, or the hide/show
     * pair leaves two fragments visible.
     */
    private var currentFragment: Fragment = courseListFragment
    private val fragmentManager = supportFragmentManager

    /*
     * ACTIVITY METHODS
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // The listener must be registered before loadUserData's setup assigns selectedItemId,
        // because that assignment is what runs the first hide/show.
        setupBottomNavigation()
        loadUserData(true)
        initGoogleApiClient()
    }

    /**
     * Compares the link host with string resources in order, and the first match wins. A null uri
     * or unknown host does nothing.
     */
    private fun handleDeepLink(uri: Uri?){
        if (uri != null) {
            val host: String? = uri.host

            if (host == resources.getString(R.string.deeplink_courses)) {
                showCourses()
            } else if (host == resources.getString(R.string.deeplink_search)) {
                showSearch()
            } else if (host == resources.getString(R.string.deeplink_dashboard)) {
                showDashboard()
            } else if (host == resources.getString(R.string.deeplink_account)) {
                showAccount()
            } else if (host == resources.getString(R.string.deeplink_levels)) {
                openLevelSelection()
            } else if (host == resources.getString(R.string.deeplink_create_profile)) {
                openAddProfile()
            } else if (host == resources.getString(R.string.deeplink_category)) { //Document
                // The path must be categoryId/label/levelId/schoolYearId/levelHCId. A link with a
                // missing segment or a non-numeric id is ignored.
                val categoryId: Long = uri.pathSegments.getOrNull(0)?.toLongOrNull() ?: return
                val categoryLabel: String = uri.pathSegments.getOrNull(1) ?: return
                val levelId: Int = uri.pathSegments.getOrNull(2)?.toIntOrNull() ?: return
                val schoolYearId: Int = uri.pathSegments.getOrNull(3)?.toIntOrNull() ?: return
                val levelHCId: Int = uri.pathSegments.getOrNull(4)?.toIntOrNull() ?: return
                // The path lists level before school year, but showDocumentList takes school year
                // first. For example, path 12/Fractions/5/2/77 gives categoryId 12, levelId 5,
                // schoolYearId 2 and levelHCId 77.
                showDocumentList(categoryId, categoryLabel, schoolYearId, levelId, levelHCId)
            } else if (host == resources.getString(R.string.deeplink_open_course)) {
                // The id is read from the second segment; the first is never read. Path a/42 opens
                // course 42, and a one-segment path returns without action.
                val courseId: Int = uri.pathSegments.getOrNull(1)?.toIntOrNull() ?: return
                openCourseById(courseId)
            }
        }
    }

    override fun onNewIntent(newIntent: Intent?) {
        // A new intent's link is handled at once, while the launch link waits for loadUserData's
        // full setup.
        handleDeepLink(newIntent?.data)
        super.onNewIntent(newIntent)
    }

    /**
     * The three Google client callbacks only log through ignoreMessage and change no state.
     */
    override fun onConnected(bundle: Bundle?) {
        EventLogger.ignoreMessage("GoogleApiClient connected")
    }

    override fun onConnectionSuspended(i: Int) {
        EventLogger.ignoreMessage("GoogleApiClient is suspended with cause code: $i")
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        EventLogger.ignoreMessage("GoogleApiClient failed to connect: $connectionResult")
    }

    /*
     * PRIVATE METHODS
     */

    private fun loadUserData(fullSetup: Boolean) {
        val getUserSingle = CurrentUserRepository.fetchCurrentUser()
        val getAccountSingle = CurrentUserRepository.fetchUserStatistics()

        // zip emits only after both requests succeed; if either fails, the combined Single fails
        // and the error dialog is shown instead.
        Single.zip(getUserSingle, getAccountSingle,
                BiFunction({ user: User, accounts: AccountLinks ->

                    if(SessionPreferences.getFirstUserId(applicationContext)==0){
                        SessionPreferences.setFirstUserId(applicationContext, user.id);
                    }

                    // The zip function can run off the main thread because of subscribeOn(io), so
                    // field changes and fragment work are posted to the UI thread.
                    runOnUiThread {
                        parentMode = user.isParent
                        premium = user.isPremium

                        accountPremium = accounts.links.firstOrNull { it.user.isStudent }?.user?.isPremium ?: false

                        // fullSetup is true only from onCreate. Reloads after results 654 and 3222
                        // pass false and only push the new flags into the existing course list,
                        // without adding fragments again.
                        if (fullSetup) {
                            createCourseList()

                            if (user.isParent) {
                                setupParentScreens(user)
                            } else {
                                setupChildScreens()
                            }
                        } else {
                            courseListFragment.setUserFlags(parentMode, premium, accountPremium)
                        }

                        loaded = true

                        // Deep links are handled once the tab fragments they show are set up.
                        if (fullSetup) handleDeepLink(intent?.data)
                    }
                })
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    showErrorDialog(R.string.error_retry);
                }
                .subscribe()
    }

    private fun initGoogleApiClient() {
        // enableAutoManage ties the client to this activity with client id 0. This activity
        // receives both the connection callbacks and connection failures.
        if (UiUtils.isPlayServicesAvailable(getActivity())) {
            googleApiClient = GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(this)
                    .enableAutoManage(this, 0, this)
                    .addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API)
                    .build()
        }
    }

	@SuppressLint("CommitTransaction")
	private fun setupParentScreens(user: User) {
		if (!isDestroyed) { // Skip if the activity is destroyed
			createCourseList()

			// The greeting name falls back to the email when firstName is null.
			dashboardFragment = DashboardFragment.newInstance(user.firstName ?: user.email, user.isPremium)
			findViewById<BottomNavigationView>(ViewIds.bottomNavigationView).inflateMenu(R.menu.home_navigation_parent)

			// 3 - The screen containing the account information
			fragmentManager.beginTransaction().add(R.id.main_container, accountFragment, "3").hide(accountFragment).commit()

			// 2 - The screen containing the course list
			fragmentManager.beginTransaction().add(R.id.main_container, courseListFragment, "2").hide(courseListFragment).commit()

			// 1 - The screen containing the dashboard
			fragmentManager.beginTransaction().add(R.id.main_container, dashboardFragment, "1").commit()

			// Cleared so the tab listener triggered below does not call onBackPressed.
			secondaryTabActive = false

			// Force reload UI
			val bottomNavigationView = findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)
			bottomNavigationView.selectedItemId = R.id.action_dashboard
		}
	}

	@SuppressLint("CommitTransaction")
	private fun setupChildScreens() {
		if (!isDestroyed) { // Skip if the activity is destroyed
			findViewById<BottomNavigationView>(ViewIds.bottomNavigationView).inflateMenu(R.menu.home_navigation_child)

			// 3 - The screen containing the account information
			fragmentManager.beginTransaction().add(R.id.main_container, accountFragment, "3").hide(accountFragment).commit()

			// 2 - The screen containing the search
			fragmentManager.beginTransaction().add(R.id.main_container, searchFragment, "2").hide(searchFragment).commit()

			// 1 - The screen containing the course list
			fragmentManager.beginTransaction().add(R.id.main_container, courseListFragment, "1").commit()

			// Cleared so the listener run by the selection below skips its back handling.
			secondaryTabActive = false

			// Force reload UI
			val bottomNavigationView = findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)
			bottomNavigationView.selectedItemId = R.id.action_home
		}
	}

	/**
	 * Builds the list from parentMode, premium and accountPremium, so it must run after
	 * loadUserData assigns them. The old instance's view teardown is called by hand before the
	 * field is replaced.
	 */
	private fun createCourseList() {
        courseListFragment.onDestroyView() // Manual destroy of the previous course list fragment

		courseListFragment = CoursesFragment.create(parentMode, premium, accountPremium)

		// Converts the selected FenlerenCourse into a Course and hands its level-has-course id,
		// school year and level to openCourse in that signature's order.
		courseListFragment.setListener(object : CourseSelectionListener {
			override fun onCourseSelected(course: FenlerenCourse, levelId: Int, schoolYearId: Int) {
				val newCourse = Course(
                    course.id,
                    course.shortLabel,
                    course.fullLabel,
                    course.slug,
                    course.maximumProgress,
                    course.teachings,
                    course.backgroundIndex
				)

				openCourse(newCourse, course.levelHasCourseId, schoolYearId, levelId)
			}
		})
	}

    private fun showCourses(){
        // These show* methods are used only for deep links. Selecting the tab hides and shows the
        // tabs that the setup added, as a tab press does.
        val bottomNavigationView = findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)
        bottomNavigationView.selectedItemId = R.id.action_home
    }

    /**
     * Unlike the other show methods, this replaces the container content and pushes a back-stack
     * entry. It marks a secondary screen before selecting the tab, so the tab listener runs its
     * back handling first.
     */
    private fun showSearch(){
        fragmentManager.beginTransaction().replace(R.id.main_container, this.searchFragment).addToBackStack("search").commit()
        currentFragment = searchFragment;
        secondaryTabActive = true

        val bottomNavigationView = findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)
        bottomNavigationView.selectedItemId = R.id.action_search
    }

    private fun showAccount(){
        val bottomNavigationView = findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)
        bottomNavigationView.selectedItemId = R.id.action_account
    }

    private fun showDashboard(){
        val bottomNavigationView = findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)
        bottomNavigationView.selectedItemId = R.id.action_dashboard
    }

    /**
     * Marks a secondary screen and launches CourseNavigator. It runs the new-year profile check
     * only as a child, then adds a chapter screen above the course list under back-stack name
     * category.
     */
    fun openCourse(course: Course, levelHasCourseId: Long, schoolYearId: Int, levelId: Int) {
        secondaryTabActive = true

        CourseNavigator.openCourse(this, course)
        NewYearProfileStore.launchIfNewYear(applicationContext, !parentMode)

        // Once courseListDirty is set by a 1230 result, the course's teachings are replaced by an
        // empty list before the chapter screen receives it.
        if (courseListDirty) course.teachings = ArrayList()

        chapterNavigationFragment = ChapterNavigationFragment.newInstance(levelHasCourseId, course.fullLabel, schoolYearId, levelId, course)

        (chapterNavigationFragment as ChapterNavigationFragment).setListener(object : CategoryClickListener {
            override fun onCategoryClicked(categoryTreeNode: CategoryTreeNode) {
                // Only leaf categories open a document list; clicks on inner nodes are ignored
                // here. The Long levelHasCourseId is narrowed with toInt for showDocumentList.
                if (categoryTreeNode.isLeaf()) {
                    showDocumentList(
                        categoryTreeNode.category.id,
                        categoryTreeNode.category.fullLabel,
                        schoolYearId,
                        levelId,
                        levelHasCourseId.toInt()
                    )
                }
            }
        })

        // add rather than replace keeps the course list underneath, so popping this entry reveals
        // it again.
        fragmentManager.beginTransaction().add(R.id.main_container, chapterNavigationFragment).addToBackStack("category").commit()
        currentFragment = chapterNavigationFragment;
    }

    /**
     * True while a document list pushed by showDocumentList is on top; the tab listener and
     * onBackPressed use it to pop that list first.
     */
    private var documentListOpen: Boolean = false

    /**
     * Reached from leaf clicks and from links. secondaryTabActive is cleared because the first
     * back press handles the list through documentListOpen. That press then marks the chapter
     * screen as secondary again.
     */
    private fun showDocumentList(categoryId: Long, categoryLabel: String, schoolYearId: Int, levelId: Int, levelHasCourseId: Int) {
        val documentsFragment = DocumentsFragment.newInstance(categoryId, categoryLabel, schoolYearId, levelId, levelHasCourseId);
        fragmentManager.beginTransaction().add(R.id.main_container, documentsFragment).addToBackStack("documentList").commit()
        currentFragment = documentsFragment;
        documentListOpen = true
        secondaryTabActive = false
    }

    private fun openLevelSelection() {
        val intent = Intent(this, LevelSelectionActivity::class.java)
        // 3211 is matched in onActivityResult to read the chosen level.
        startActivityForResult(intent, 3211)
    }

    private fun openAddProfile() {
        val intent = Intent(this, AddProfileActivity::class.java)
        // 654 is matched in onActivityResult to reload the user flags.
        startActivityForResult(intent, 654)
    }

    /**
     * Fetches the course list on a new thread and opens the first course whose id matches. No
     * match does nothing. Rx errors go to DeeplinkErrorHandler, and exceptions thrown while
     * subscribing are only printed. No chapter screen is added here, unlike openCourse.
     */
    private fun openCourseById(courseId: Int) {
        val thread = Thread {
            try {
                CourseRepository.courses
                        .doOnSuccess {
                            val courses = it
                            val selectedCourse = courses.firstOrNull { it.id == courseId }

                            if (selectedCourse != null) {
                                CourseNavigator.openCourse(this, selectedCourse)
                            }
                        }.doOnError(DeeplinkErrorHandler).subscribe()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        thread.start()
    }

    /*
     * BUTTONS
     */

    private fun setupBottomNavigation() {
        val bottomNavigationView = findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)
        // Before switching, any stacked screen is popped. Returning true lets the view mark the
        // item selected, and false for an unknown id leaves the selection unchanged.
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->
            // Pressing on the back button if a secondary element is displayed
            if(documentListOpen) {
                // Two presses clear a document list over a chapter screen. The first sees
                // documentListOpen, makes the chapter screen current and secondary, and pops the
                // list. The second clears secondary, makes the course list current, and pops the
                // chapter screen.
                onBackPressed()
                onBackPressed()
            }

            // After the two presses above, this flag is already false, so no third pop happens.
            if (secondaryTabActive) {
                onBackPressed()
            }

            when (item.itemId) {
                R.id.action_home -> {
                    // currentFragment is hidden and the target shown in one transaction with
                    // fades. The field is then updated so the next switch hides the right
                    // fragment.
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out, R.anim.fast_fade_in, R.anim.fast_fade_out)
                        .hide(currentFragment).show(courseListFragment).commit()

                    currentFragment = courseListFragment;

                    true
                }

                R.id.action_dashboard -> {
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out, R.anim.fast_fade_in, R.anim.fast_fade_out)
                        .hide(currentFragment).show(dashboardFragment).commit()

                    currentFragment = dashboardFragment;

                    true
                }

                R.id.action_search -> {
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out, R.anim.fast_fade_in, R.anim.fast_fade_out)
                            .hide(currentFragment).show(searchFragment).commit()

                    currentFragment = searchFragment;

                    true
                }

                R.id.action_account -> {
                    fragmentManager.beginTransaction().setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out, R.anim.fast_fade_in, R.anim.fast_fade_out)
                            .hide(currentFragment).show(accountFragment).commit()

                    currentFragment = accountFragment;

                    true
                }

                else -> false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handle result of the level selection screen
        if (requestCode == 3211 && resultCode == RESULT_OK) {
            // A missing extra gives 0 for the ids and an empty name, and those values are still
            // passed to updateLevel.
            val levelId = data?.getIntExtra("level_id", 0) ?: 0
            val schoolYearId = data?.getIntExtra("schoolyear_id", 0) ?: 0
            val levelName = data?.getStringExtra("level_name") ?: ""

            (courseListFragment as CoursesFragment).updateLevel(levelId, levelName, schoolYearId)
        }
        else if (requestCode == 654 && resultCode == RESULT_OK) {
            loadUserData(false)
        }
        else if (requestCode == 3222) {
            loadUserData(false)
        }
        else if (requestCode == 1230 && resultCode == RESULT_OK) {
            // The cast holds even before any course is opened, because the field starts as a
            // ChapterNavigationFragment and is only reassigned to one.
            courseListDirty = true
            (chapterNavigationFragment as ChapterNavigationFragment).clearChapters()
        }
    }

    override fun onStop() {
        super.onStop()

        // Stops auto-management before disconnecting; both calls do nothing when the client was
        // never built.
        googleApiClient?.stopAutoManage(this)
        googleApiClient?.disconnect()
    }

    /**
     * Leaving a secondary screen makes the course list current, while leaving a document list
     * makes the chapter screen current and secondary again. Search and account are hidden tabs,
     * not stacked, so back from them switches to the home tab for a child or the dashboard for a
     * parent instead of popping. Example: a child on the account tab presses back and sees the
     * course list, and the activity stays open.
     */
    override fun onBackPressed() {
        if (secondaryTabActive) { // We leave the state of exceptions such as search
            secondaryTabActive = false
            currentFragment = courseListFragment
        }

        if (documentListOpen) {
            currentFragment = chapterNavigationFragment
            documentListOpen = false
            secondaryTabActive = true
        }
        if (currentFragment == searchFragment || currentFragment == accountFragment ) { // Display the screen according to the current user
            val fragment: Fragment

            if (!parentMode) {
                val bottomNavigationView = findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)
                bottomNavigationView.selectedItemId = R.id.action_home
                fragment = courseListFragment
            } else {
                val bottomNavigationView = findViewById<BottomNavigationView>(ViewIds.bottomNavigationView)
                bottomNavigationView.selectedItemId = R.id.action_dashboard
                fragment = dashboardFragment
            }

            fragmentManager.beginTransaction().setCustomAnimations(R.anim.fast_fade_in, R.anim.fast_fade_out, R.anim.fast_fade_in, R.anim.fast_fade_out)
                    .hide(currentFragment).show(fragment).commit()
            currentFragment = fragment;
        } else {
            // Pops the top back-stack entry, or finishes the activity when the stack is empty.
            super.onBackPressed()
        }
    }

    companion object {
    }
}
