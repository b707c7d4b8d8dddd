/*
 * Adds the connection fragment to the content area on first creation only, shows the
 * simultaneous-connection dialog once if a stored flag is set, and offers a snackbar whose action
 * stacks the no-connection fragment.
 */
package com.fenleren.android.connection.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenleren.android.R
import com.fenleren.android.utils.SessionPreferences
import com.google.android.material.snackbar.Snackbar

/**
 * The launcher: hosts the connection screen. After a sign-out for a connection elsewhere it shows the
 * simultaneous-connection dialog; offline, its snackbar leads to the no-connection screen.
 */
class ConnectionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment it had, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ConnectionFragment()).commit()
        }
        if (SessionPreferences.isStolenAccount()) {
            // Cleared before showing, so the dialog appears once, not again on rotation or a later
            // launch.
            SessionPreferences.setStolenAccount(false)
            SimultaneousConnexionFragment().show(supportFragmentManager, null)
        }
    }

    fun showNoInternetSnackbar() {
        Snackbar.make(findViewById(android.R.id.content), R.string.no_internet, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.offline) {
                supportFragmentManager.beginTransaction().add(android.R.id.content, NoConnexionFragment())
                    .addToBackStack(null).commit()
            }
            .show()
    }
}
