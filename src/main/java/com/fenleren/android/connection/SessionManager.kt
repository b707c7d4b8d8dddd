/*
 * Changes three stores together (TokenStorage, CurrentUserRepository and SessionPreferences), and
 * both sign-out and login end by starting the launcher in a fresh task.
 */
package com.fenleren.android.connection

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.fenleren.android.FenlerenApplication
import com.fenleren.android.R
import com.fenleren.android.token.Token
import com.fenleren.android.user.CurrentUserRepository
import com.fenleren.android.utils.SessionPreferences

/**
 * Starts and ends the session: signing out forgets the tokens, the connected flag, the first user and
 * the cached user, and starts the app again at its launcher (the connection screen); logging in with a new
 * token does the same the other way, and the launcher's auto-login then opens home.
 */
object SessionManager {

    fun signOut() = signOut(FenlerenApplication.appContext)

    /**
     * The launcher starts again only when a session ended here, not when a call without a session was refused.
     */
    fun signOut(context: Context?) {
        // Read before anything is cleared: afterwards it would always be false, and a real
        // sign-out would never restart the app.
        val signedIn = TokenStorage.longToken != null || SessionPreferences.isConnected(context)
        TokenStorage.clear()
        CurrentUserRepository.clearCurrentUser()
        SessionPreferences.setConnected(context, false)
        SessionPreferences.clearFirstUserId(context)
        if (signedIn) restart(context)
    }

    fun onLoggedIn(context: Context?, token: Token) {
        TokenStorage.saveToken(token)
        CurrentUserRepository.clearCurrentUser()
        SessionPreferences.setConnected(context, true)
        restart(context)
    }

    fun showSignOutDialog(fragmentManager: FragmentManager?, context: Context) {
        // Only the confirm button signs out, using the dialog's context; cancel just closes the
        // dialog.
        AlertDialog.Builder(context)
                .setMessage(R.string.sign_out_dialog_message)
                .setPositiveButton(R.string.sign_out_dialog_confirm) { _, _ -> signOut(context) }
                .setNegativeButton(R.string.sign_out_dialog_cancel, null)
                .show()
    }

    private fun restart(context: Context?) {
        // Nothing restarts when context is null or the package has no launch intent; the stores
        // are cleared or written all the same.
        val launcher = context?.packageManager?.getLaunchIntentForPackage(context.packageName) ?: return
        // NEW_TASK lets a non-activity context start it, and CLEAR_TASK removes every activity of
        // the old session.
        launcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(launcher)
    }
}
