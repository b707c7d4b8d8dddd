/*
 * Runs the app from its manifest's launcher intent under Robolectric. TestBackend.start() runs
 * first so that ApiClient already points at the test backend when the activity's start-up requests
 * go out. Robolectric's main looper is paused, so the test drives it through waitFor until the
 * login button shows.
 */
package com.fenleren.android

import android.view.View
import androidx.viewpager.widget.ViewPager
import backend.TestBackend
import com.fenleren.android.connection.login.ConnectionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start: the app launched from its manifest's launcher, with the backend stand-in running; prints what the
 * screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherOpensTheConnectionScreen() {
        TestBackend.start()
        val app = RuntimeEnvironment.getApplication()
        // The launcher is resolved from the merged manifest. Each !! fails the test with a
        // NullPointerException if no activity carries the launcher category.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(ConnectionActivity::class.java.name, launch.component!!.className)

        val activity = Robolectric.buildActivity(ConnectionActivity::class.java, launch).setup().get()
        // setup() runs create, start and resume. The button's visibility can still change in
        // posted work, so the looper is run until it shows, for at most waitFor's ten seconds.
        waitFor { activity.findViewById<View>(R.id.login_button).visibility == View.VISIBLE }

        println(screenText(activity))
        // The viewpager's adapter must hold three pages, and the auto-login progress bar must be
        // gone once the buttons show.
        assertEquals(3, activity.findViewById<ViewPager>(R.id.viewpager).adapter!!.count)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.register_button).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.autoLoginProgressBar).visibility)
    }
}
