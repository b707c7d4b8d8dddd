/*
 * Exercises the network layer against a started TestBackend. It covers login through ApiClient,
 * fetching the current user with the stored token, and refreshing an expired short token with the
 * long one. It also covers the sign-out that follows a second login or a failed refresh. The tests
 * share state through the static TokenStorage, CurrentUserRepository and SessionPreferences. For
 * that reason each test starts signed out, and any change to the backend clock is undone
 * afterwards. The companion switches TestBackend IO to the calling thread for the class and back
 * after it.
 */
package com.fenleren.android.network

import android.content.Intent
import backend.Backend
import backend.TestBackend
import com.fenleren.android.cache.timed.FenlerenRemoteRepository
import com.fenleren.android.connection.TokenStorage
import com.fenleren.android.model.login.EmailPassword
import com.fenleren.android.token.Token
import com.fenleren.android.user.CurrentUserRepository
import com.fenleren.android.utils.SessionPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun ioOnCallingThread() = TestBackend.ioOnCallingThread()

        @AfterClass
        @JvmStatic
        fun ioThreadsBack() = TestBackend.ioThreadsBack()
    }

    private val backend: Backend = TestBackend.start()

    @Before
    fun signedOut() {
        CurrentUserRepository.clearCurrentUser()
        TokenStorage.clear()
        SessionPreferences.setStolenAccount(false)
    }

    @After
    fun clockBack() {
        // Tests that move the backend clock would otherwise leave the next test in the future.
        backend.now = System::currentTimeMillis
    }

    /**
     * Stores the login's token pair as the app's own, so later calls go out authenticated. The !!
     * fails the test if the login is rejected.
     */
    private fun signIn(email: String, password: String): Token {
        val token = ApiClient.createApi().login(EmailPassword(email, password)).execute().body()!!
        TokenStorage.saveToken(token)
        return token
    }

    @Test
    fun theCurrentUserIsFetchedWithTheTokenOfALogin() {
        signIn("eleve@example.com", "eleve123")

        val user = CurrentUserRepository.fetchCurrentUser().blockingGet()

        assertEquals("Léa", user.firstName)
        assertTrue(user.isStudent && user.isPremium)
    }

    @Test
    fun anUploadedAvatarIsTheCurrentUsersOnceTheServerHasIt() {
        signIn("eleve@example.com", "eleve123")
        val user = CurrentUserRepository.fetchCurrentUser().blockingGet()

        CurrentUserRepository.uploadAvatar(user.copy(avatarId = 7)).blockingAwait()
        // Clearing the cached user forces the next fetch to ask the server, so the avatar id
        // checked comes from the backend and not from the local copy.
        CurrentUserRepository.clearCurrentUser()

        assertEquals(7, CurrentUserRepository.fetchCurrentUser().blockingGet().avatarId)
    }

    @Test
    fun aWrongPasswordGetsNoToken() {
        val response = ApiClient.createApi().login(EmailPassword("eleve@example.com", "wrong")).execute()

        assertEquals(401, response.code())
        assertNull(response.body())
    }

    @Test
    fun anExpiredTokenIsRefreshedWithTheLongTokenAndTheCallRetried() {
        val first = signIn("parent@example.com", "parent123")
        // Moving the backend clock two hours ahead expires the short-lived token. The long-lived
        // one still works, as the assertions below show.
        backend.now = { System.currentTimeMillis() + 2 * 60 * 60 * 1000L }

        val user = FenlerenRemoteRepository().getCurrentUser().blockingGet()

        assertTrue(user.isParent)
        // After the retry, the stored short token is a new one and the long token is unchanged.
        assertNotEquals(first.getShortLivedToken(), TokenStorage.token)
        assertEquals(first.getLongLivedToken(), TokenStorage.longToken)
    }

    @Test
    fun aSignInElsewhereSignsOutAndMarksTheAccountStolen() {
        signIn("gratuit@example.com", "gratuit123")
        // A second login to the same account; the first token then gets a 401 on its next use.
        ApiClient.createApi().login(EmailPassword("gratuit@example.com", "gratuit123")).execute()

        // test().await() collects the failure instead of throwing it, so exactly one error is
        // expected.
        val error = CurrentUserRepository.fetchCurrentUser().test().await().errors().single()

        assertEquals(401, (error as HttpException).code())
        // The sign-out starts the launcher activity, seen as the next activity the application
        // started.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.hasCategory(Intent.CATEGORY_LAUNCHER))
        assertTrue(SessionPreferences.isStolenAccount())
        // Signed out means an empty short token and no long token at all.
        assertEquals("", TokenStorage.token)
        assertNull(TokenStorage.longToken)
    }

    @Test
    fun aFailedRefreshSignsOut() {
        val token = signIn("tom@example.com", "tom123")
        // Keeps the valid short token but pairs it with a long token the backend does not know, so
        // the refresh after the clock jump fails.
        TokenStorage.saveToken(Token("unknown-long-token", token.getShortLivedToken()))
        backend.now = { System.currentTimeMillis() + 2 * 60 * 60 * 1000L }

        // The error itself is not checked here, only the stored state that follows.
        CurrentUserRepository.fetchCurrentUser().test().await()

        assertEquals("", TokenStorage.token)
        assertNull(TokenStorage.longToken)
        // Unlike a login elsewhere, a failed refresh does not mark the account stolen.
        assertFalse(SessionPreferences.isStolenAccount())
    }
}
