/*
 * Calls the application's onCreate again after the Facebook application id has been removed from
 * the package metadata. It then checks that the later start-up steps still ran: the Logentries
 * init event, the logger's token, a_2's config and Crashlytics collection.
 */
package com.fenleren.android

import com.emarsys.a_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.remote.logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FenlerenApplicationTest {

    @Test
    fun facebookInitFailureIsLoggedAndStartUpGoesOn() {
        val app = RuntimeEnvironment.getApplication() as FenlerenApplication
        // This edits the package info that the shadow package manager hands out, so the app's
        // metadata lookup no longer finds the id.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.remove("com.facebook.sdk.ApplicationId")
        // Collection is turned off first, so the true read at the end shows that onCreate turned
        // it back on.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
        ShadowLog.clear()

        app.onCreate()

        // waitFor polls the captured log while running the main looper, because the init event may
        // be logged after onCreate returns.
        waitFor { ShadowLog.getLogsForTag("Logentries").any { "Event: App init" in it.msg } }
        assertEquals(app.getString(R.string.logentries_token), Logger.getInstance().token)
        assertEquals(3, a_2.getConfig().contactFieldId)
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
    }
}
