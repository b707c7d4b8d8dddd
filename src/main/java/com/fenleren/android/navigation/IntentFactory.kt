/*
 * Builds the Intents used for navigation inside the app and to a few web pages. Most of them are
 * ACTION_VIEW intents whose URI joins a scheme string resource, "://" and a path string resource
 * in buildUrl, with ids or flags appended as further path segments. Two premium pages use fixed
 * https addresses instead, and one property returns an explicit intent for
 * CreateCredentialsActivity. Every call or property read builds a new Intent.
 */
package com.fenleren.android.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.fenleren.android.events.TrackingSource
import com.fenleren.createcredential.view.CreateCredentialsActivity

class IntentFactory (private val context: Context) {
    /**
     * Each property needs an explicit JVM name because its default getter, such as getHelpIntent,
     * would clash with the function that has the same signature.
     */
    val helpIntent: Intent @JvmName("helpIntentValue") get() = getHelpIntent()
    val termsIntent: Intent @JvmName("termsIntentValue") get() = getTermsIntent()
    val supportIntent: Intent @JvmName("supportIntentValue") get() = getSupportIntent()
    val parentPremiumIntent: Intent @JvmName("parentPremiumIntentValue") get() = getParentPremiumIntent()

    fun getHomeIntent(addNewTaskFlag: Boolean): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(buildUrl(UrlKeys.Strings.home)))
        // CLEAR_TASK with NEW_TASK clears the existing task, so home starts as the root of a new
        // one; addFlags changes the intent in place, which is why the helper's return value can be
        // ignored.
        if (addNewTaskFlag) addNewTaskFlag(intent)
        return intent
    }

    fun getLessonIntent(lessonId: Long): Intent {
        // Example: a lessonId of 42 gives the lesson URL followed by /42; getCourseIntent builds
        // its URL the same way.
        val uri = Uri.parse(buildUrl(UrlKeys.Strings.lesson) + "/" + "$lessonId")
        return Intent(Intent.ACTION_VIEW, uri)
    }

    fun getCourseIntent(courseId: Long): Intent {
        val uri = Uri.parse(buildUrl(UrlKeys.Strings.course) + "/" + "$courseId")
        return Intent(Intent.ACTION_VIEW, uri)
    }

    fun getSupportIntent(): Intent {
        val uri = Uri.parse(buildUrl(UrlKeys.Strings.support))
        return Intent(Intent.ACTION_VIEW, uri)
    }

    fun getContactIntent(): Intent {
        val uri = Uri.parse(buildUrl(UrlKeys.Strings.contact))
        return Intent(Intent.ACTION_VIEW, uri)
    }

    fun getProfileIntent(): Intent {
        val uri = Uri.parse(buildUrl(UrlKeys.Strings.profile))
        return Intent(Intent.ACTION_VIEW, uri)
    }

    fun getSubscriptionIntent(adultId: Int, subscriptionIdentifier: String, subscriptionGateway: String): Intent {
        // The three arguments become three path segments in this order, joined as given with no
        // encoding.
        val uri = Uri.parse(buildUrl(UrlKeys.Strings.subscription) + "/" + "$adultId" + "/" + "$subscriptionIdentifier" + "/" + "$subscriptionGateway")
        return Intent(Intent.ACTION_VIEW, uri)
    }

    /**
     * Unlike the plain paths, the settings, billing, terms and help URLs end with a slash.
     */
    fun getSettingsIntent(): Intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("${buildUrl(UrlKeys.Strings.settings)}/")
    )


    /**
     * Reuses the subscription path, but with no segments after it.
     */
    fun getBillingIntent(): Intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("${buildUrl(UrlKeys.Strings.subscription)}/")
    )

    fun getParentPremiumIntent(): Intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://www.learning-app.example/parent/premium?origin=App_Android")
    )

    /**
     * Only subscriptionId changes between calls; the origin query parameter is fixed.
     */
    fun getSoloManagementIntent(subscriptionId: Int): Intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://www.learning-app.example/premium/abonnement/$subscriptionId/gestion/solo?origin=App_Android")
    )

    fun getPurchaseIntent(purchaseSource: TrackingSource): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("${buildUrl(UrlKeys.Strings.purchase)}"))
        val bundle = Bundle()
        // The receiving side reads the source from the extras under the key PURCHASE_SOURCE, and
        // putParcelable requires TrackingSource to be Parcelable.
        bundle.putParcelable("PURCHASE_SOURCE", purchaseSource)
        intent.putExtras(bundle)
        return intent
    }

    fun getPrivacyIntent(dispatchIntent: Boolean): Intent {
        // The Boolean is appended as the text true or false, which forms the last path segment.
        val uri = Uri.parse(buildUrl(UrlKeys.Strings.privacy) + "/" + dispatchIntent)
        return Intent(Intent.ACTION_VIEW, uri)
    }

    fun getTermsIntent(): Intent {
        val uri = Uri.parse("${buildUrl(UrlKeys.Strings.terms)}/")
        return Intent(Intent.ACTION_VIEW, uri)
    }

    /**
     * The guest account's own email and password (the account page's create-credential row).
     */
    val particularProfileActivityIntent: Intent
        get() = Intent(context, CreateCredentialsActivity::class.java)

    fun getHelpIntent(): Intent {
        val uri = Uri.parse("${buildUrl(UrlKeys.Strings.help)}/")
        return Intent(Intent.ACTION_VIEW, uri)
    }

    private fun buildUrl(id: Int): String {
        // Both parts are read from string resources on every call, so they follow the current
        // configuration.
        return "${context.resources.getString(UrlKeys.Strings.scheme)}://${context.resources.getString(id)}"
    }

    private fun addNewTaskFlag(intent: Intent) = intent.addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    )
}
