/*
 * Logs click and page-load events to Firebase Analytics, each with a bundle of category, action
 * and label strings under an action name. When a user has been stored through setUser, both
 * tracking methods also add that user's id, level, free or premium status and registration date.
 * With no user set, those keys are left out of the bundle. The user sits in a mutable field, so
 * each event reflects whichever user was set last.
 */
package com.fenleren.android.events

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenleren.android.summary.error.User
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AnalyticsTracker(private val firebaseAnalytics: FirebaseAnalytics) {

    private var user: User? = null

    companion object {
        private const val ACTION_CLICK = "click"
        private const val ACTION_PAGE_LOAD = "page_load"
    }

    fun trackClick(eventCategory: String, eventAction: String, eventLabel: String) {
        val params = Bundle()
        params.putString("action", ACTION_CLICK)
        params.putString("eventCategory", eventCategory)
        params.putString("eventAction", eventAction)
        params.putString("eventLabel", eventLabel)

        addUserProperties(params)
        firebaseAnalytics.logEvent(ACTION_CLICK, params)
    }

    fun trackPageLoad(eventCategory: String, eventAction: String, eventLabel: String) {
        val params = Bundle()
        params.putString("action", ACTION_PAGE_LOAD)
        params.putString("eventCategory", eventCategory)
        params.putString("eventAction", eventAction)
        params.putString("eventLabel", eventLabel)

        addUserProperties(params)
        firebaseAnalytics.logEvent(ACTION_PAGE_LOAD,  params)
    }

    private fun addUserProperties(bundle: Bundle) {
        getUser()?.let {
            bundle.putString("user_id", it.id.toString())
            bundle.putString("user_level", it.mainProfileLevelId.toString())
            if (it.isPremium) {
                bundle.putString("user_subscription_formule", "premium")
            } else {
                bundle.putString("user_subscription_formule", "free")
            }

            // createdAt is multiplied by 1000, so it is read as seconds since the epoch:
            // 1700000000 becomes 1700000000000 milliseconds.
            val date = Date(it.createdAt * 1000)
            // A new formatter is built on each call, and it formats in the device's default time
            // zone because none is set.
            val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.FRENCH)
            val formattedDate = sdf.format(date)
            bundle.putString("user_registration_date", formattedDate)
        }
    }

    private fun getUser() = user

    fun setUser(user: User?) {
        this.user = user
    }

}
