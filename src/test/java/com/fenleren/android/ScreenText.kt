/*
 * Test helpers for reading the screen and catching started activities. screenText walks the view
 * tree. awaitStarted drains the shadow application's queue of started activities while waitFor
 * runs the main looper. awaitStartUpSignOut builds on awaitStarted.
 */
package com.fenleren.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The texts of the visible views of the activity's window, one per line, in layout order. */
fun screenText(activity: Activity): String {
    val lines = mutableListOf("[${activity.javaClass.simpleName}]")
    fun walk(view: View) {
        // A non-VISIBLE view hides its whole subtree, so the walk stops there. A visible child of
        // an invisible group is skipped too.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) lines.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
    return lines.joinToString("\n")
}

/** Waits until the app has started an activity with an intent that matches, and returns it. */
fun awaitStarted(timeoutMillis: Long = 10_000, matches: (Intent) -> Boolean): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var found: Intent? = null
    waitFor(timeoutMillis) {
        // nextStartedActivity pops the queue and returns null once it is empty, which ends the
        // sequence. Intents that do not match are consumed too, so a later awaitStarted can no
        // longer see them.
        generateSequence { app.nextStartedActivity }.firstOrNull(matches)?.let { found = it }
        found != null
    }
    return found!!
}

/**
 * Lets the start-up's user load end first: without a session its 401 signs out, which clears the tokens and restarts
 * the launcher, and would otherwise undo a session that a test has just stored.
 */
fun awaitStartUpSignOut() {
    // runCatching swallows the timeout. If no ConnectionActivity start comes within three seconds,
    // the test simply goes on.
    runCatching { awaitStarted(3_000) { it.component?.className?.endsWith(".ConnectionActivity") == true } }
}
