/*
 * Opens the settings destinations: in-app screens by explicit Intent, legal pages through
 * UrlLauncher, the support site in a Custom Tab and the support number in the dialer. Only the
 * personal-info and schooling launches catch exceptions, logging them to EventLogger instead of
 * letting them reach the caller.
 */
package com.fenleren.android.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity
import com.fenleren.android.common.EventLogger
import com.fenleren.android.common.a.AnalyticsEvent
import com.fenleren.android.settings.avatar.UpdateAvatarActivity
import com.fenleren.android.settings.personalinfo.UpdatePersonalInfoActivity
import com.fenleren.android.settings.subscriptions.SubscriptionsActivity
import com.fenleren.android.util.UrlLauncher
import com.fenleren.studentprofile.list.SchoolingActivity

object SettingsNavigator {
    fun openUpdatePersonalInfo(context: Context) {
        // A failure to start the screen is logged under AnalyticsEvent.OTHER and otherwise
        // ignored, so the caller sees no error.
        try {
            context.startActivity(Intent(context, UpdatePersonalInfoActivity::class.java))
        } catch (exception: Exception) {
            EventLogger.logErrorWithThrowable(AnalyticsEvent.OTHER, throwable = exception)
        }
    }

    fun openSchooling(fragmentActivity: FragmentActivity) {
        try {
            // Started for a result with request code 3222, so the result reaches this
            // FragmentActivity's onActivityResult, which must check that same code.
            fragmentActivity.startActivityForResult(Intent(fragmentActivity, SchoolingActivity::class.java), 3222)
        } catch (exception: Exception) {
            EventLogger.logErrorWithThrowable(AnalyticsEvent.OTHER, throwable = exception)
        }
    }

    fun openTermsOfSale(context: Context) {
        UrlLauncher.openUrl(context, "https://www.studyapp.example/cgv")
    }

    fun openTermsOfUse(context: Context) {
        UrlLauncher.openUrl(context, "https://www.studyapp.example/mentions-legales/cgu")
    }

    fun openLegalNotices(context: Context) {
        UrlLauncher.openUrl(context, "https://www.studyapp.example/mentions-legales")
    }

    fun dialSupport(context: Context) {
        // ACTION_DIAL only fills the number into the dialer; the user still has to place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:0100000000")
        context.startActivity(intent)
    }

    fun openSupportSite(context: Context) {
        // Uses a Custom Tab with default builder settings rather than UrlLauncher.
        CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse("https://support.studyapp.example/"))
    }

    fun openSubscriptions(context: Context, shouldAnimate: Boolean) {
        SubscriptionsActivity.start(context, shouldAnimate)
    }

    fun openAvatarUpdate(context: Context, sharedView: View) {
        context.startActivity(Intent(context, UpdateAvatarActivity::class.java))
    }

}
