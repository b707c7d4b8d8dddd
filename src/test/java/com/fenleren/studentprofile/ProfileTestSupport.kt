/*
 * Helpers shared by the profile and sign-up tests for an app whose calls run on worker threads and
 * post back to the main looper. waitUntil polls while idling that looper. The two start-up helpers
 * give the app's start-up sign-out time to land before a test sets up its own session.
 */
package com.fenleren.studentprofile

import backend.TestBackend
import com.fenleren.android.cache.timed.FenlerenRemoteRepository
import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.remote.auth.SignupRequest
import com.fenleren.android.token.Token
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until the condition holds: the app's calls run on worker threads and post back. */
fun waitUntil(condition: () -> Boolean) {
    // Ten seconds in all. Each pass idles first, so results posted since the last pass are applied
    // before the condition is tested.
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        // When time is up, check throws IllegalStateException with this message, which fails the
        // calling test.
        check(System.currentTimeMillis() < end) { "condition not met in time" }
        Thread.sleep(20)
    }
}

/** Starts the stand-in and lets the application's start-up user lookup (no token yet, so it signs out) land. */
fun startBackendAfterStartUp() {
    TestBackend.start()
    Thread.sleep(300)
    ShadowLooper.idleMainLooper()
}

/** A new student of the given level (0: none, so no profile), signed up through the app's remote repository and signed in. */
fun signUpStudent(email: String, levelId: Int = 1): Token {
    TestBackend.start()
    // The level id goes as a string in the first argument; for example, "0" gives a student with
    // no profile.
    val tokens = FenlerenRemoteRepository().signUp(SignupRequest("$levelId", "Zoé", "Petit", email, "secret1",
            1_136_073_600, marketingCommunicationAllowed = false)).blockingGet()
    val token = Token(tokens.longLivedToken, tokens.shortLivedToken)
    // The application's start-up user lookup (no token yet) signs out on another thread: let it land first.
    do {
        TokenStorage.saveToken(token)
        Thread.sleep(300)
    } while (TokenStorage.token != token.getShortLivedToken())
    return token
}
