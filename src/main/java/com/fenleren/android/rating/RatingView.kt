/*
 * Shows a rating prompt from an inflated layout and keeps the user's answer in default shared
 * preferences, so later calls to showIfEligible can decide whether to show it again. A RatingStars
 * child reports the chosen star count through onRatingChanged, which swaps the title, description
 * and button texts. The action button then opens an e-mail composer for ratings of 1 or 2, and the
 * store for ratings of three or more. Each answer resets the evaluation counter and records either
 * the "not now" flag or a timestamp, and shouldShowRating reads those same keys. A
 * RatingStatusListener, if set, hears whenever the prompt is finished with.
 */
package com.fenleren.android.rating

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import java.util.Date
import java.util.HashMap

/**
 * Implements RatingStars.RatingUpdateListener so the star widget inside its own layout can push
 * each new rating straight into this view.
 */
class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes),
    RatingStars.RatingUpdateListener {

    /**
     * Callback for the host. It fires after "not now", after either button path starts its intent,
     * and when showIfEligible decides not to show the prompt.
     */
    interface RatingStatusListener {
        fun onRatingDismissed()
    }

    private lateinit var rootView: View
    private lateinit var preferences: SharedPreferences
    /**
     * Last star count from onRatingChanged. It stays 0 until the user picks one, and with 0 a
     * button click does nothing because neither the 1..2 nor the >=3 branch matches.
     */
    private var rating: Int = 0
    private var ratingStatusListener: RatingStatusListener? = null
    /**
     * Created on first use by findViewCached, keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        // Inflation must come first, because every findViewCached call below looks up children of
        // this layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.rating_view, this, true)
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
        (findViewCached(R.id.ratingStars) as RatingStars).setRatingUpdaterListener(this)
        (findViewCached(R.id.notNowButton) as AppCompatButton).setOnClickListener {
            // Sets the "not now" flag and zeroes the evaluation counter, so shouldShowRating shows
            // the prompt again once that counter reaches 2.
            saveChoice("NOT_NOW_CHOICE")
            ratingStatusListener?.onRatingDismissed()
            rootView.visibility = View.GONE
        }
        // Low ratings (1-2) ask for feedback by e-mail, higher ones lead to the store
        (findViewCached(R.id.storeRatingButton) as AppCompatButton).setOnClickListener {
            if (rating in 1..2) {
                // Stores the current time as the feedback date and clears the store date, which
                // moves shouldShowRating onto its 60-day or 20-evaluation rule.
                saveChoice("SEND_FEEDBACK_DATE")
                val emailIntent = Intent(
                    Intent.ACTION_SENDTO,
                    Uri.fromParts(
                        "mailto",
                        context.resources.getString(R.string.feedbackEmail),
                        null
                    )
                )
                emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    context.resources.getString(R.string.feedbackSubject)
                )
                emailIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    context.resources.getString(R.string.feedbackBody)
                )
                // The chooser lets the user pick a mail app for the prefilled address, subject and
                // body.
                ContextCompat.startActivity(context, Intent.createChooser(emailIntent, "Send Email"), null)
                ratingStatusListener?.onRatingDismissed()
            } else if (rating >= 3) {
                // Stores the current time as the store date, so the prompt returns only after 90
                // days have passed.
                saveChoice("RATE_ON_STORE_DATE")
                val rateAppIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.fenleren.android")
                )
                // The store screen opens in a separate task and is not kept in the back stack once
                // the user leaves it.
                rateAppIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                            or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                )
                // If no installed app handles the market scheme, the same app page is opened as a
                // web address instead.
                try {
                    ContextCompat.startActivity(context, rateAppIntent, null)
                } catch (e: ActivityNotFoundException) {
                    ContextCompat.startActivity(
                        context,
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.fenleren.android")
                        ), null
                    )
                }
                ratingStatusListener?.onRatingDismissed()
            }
        }
    }

    companion object {
        /**
         * Puts every key read by shouldShowRating back to its first-launch value: no "not now"
         * flag, both dates 0, counter 0.
         */
        fun resetPreferences(context: Context) {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            preferences.edit().putBoolean("NOT_NOW_CHOICE", false).apply()
            preferences.edit().putLong("RATE_ON_STORE_DATE", 0).apply()
            preferences.edit().putLong("SEND_FEEDBACK_DATE", 0).apply()
            preferences.edit().putInt("NUMBER_OF_SUCCESSFUL_EVAL", 0).apply()
        }
    }

    /**
     * Ratings of three or more get texts inviting a store review, and 1 or 2 get texts asking for
     * feedback. The button is made visible on every change, so it only appears after a rating
     * exists.
     */
    override fun onRatingChanged(newRating: Int) {
        rating = newRating
        if (newRating >= 3) {
            (findViewCached(R.id.storeRatingTitle) as TextView).text = context.resources.getString(R.string.storeRatingTitle)
            (findViewCached(R.id.storeRatingDescription) as TextView).text = context.resources.getString(R.string.storeRatingDescription)
            (findViewCached(R.id.storeRatingButton) as AppCompatButton).text = context.resources.getString(R.string.storeRatingButtonText)
        } else {
            (findViewCached(R.id.storeRatingTitle) as TextView).text = context.resources.getString(R.string.ratingTitle)
            (findViewCached(R.id.storeRatingDescription) as TextView).text = context.resources.getString(R.string.ratingDescription)
            (findViewCached(R.id.storeRatingButton) as AppCompatButton).text = context.resources.getString(R.string.feedbackButtonText)
        }
        (findViewCached(R.id.storeRatingButton) as AppCompatButton).visibility = View.VISIBLE
    }

    /**
     * Writes one user decision. "NOT_NOW_CHOICE" only sets the flag. Any other key clears the flag
     * and both dates and then stores the current time under that key, so at most one date is
     * non-zero. Both paths reset the evaluation counter to 0.
     */
    private fun saveChoice(choice: String) {
        if (choice == "NOT_NOW_CHOICE") {
            preferences.edit().putBoolean("NOT_NOW_CHOICE", true).apply()
        } else {
            preferences.edit().putBoolean("NOT_NOW_CHOICE", false).apply()
            preferences.edit().putLong("RATE_ON_STORE_DATE", 0).apply()
            preferences.edit().putLong("SEND_FEEDBACK_DATE", 0).apply()
            preferences.edit().putLong(choice, Date(System.currentTimeMillis()).time).apply()
        }
        preferences.edit().putInt("NUMBER_OF_SUCCESSFUL_EVAL", 0).apply()
    }

    fun setRatingStatusListener(ratingStatusListener: RatingStatusListener) {
        this.ratingStatusListener = ratingStatusListener
    }

    /**
     * When shouldShowRating allows it, shows the view and returns true. Otherwise it hides the
     * view and tells the listener the prompt was dismissed, so the host gets the same callback
     * whether the user declined or the prompt never appeared.
     */
    fun showIfEligible(): Boolean {
        return if (shouldShowRating()) {
            rootView.visibility = View.VISIBLE
            true
        } else {
            ratingStatusListener?.onRatingDismissed()
            rootView.visibility = View.GONE
            false
        }
    }

    /**
     * Cases are tried in order and the first match wins. With the flag unset, a counter of 1 and
     * no dates, it returns true. With the flag set and a counter of 2, it returns true. A store
     * date 100 days old returns true. A feedback date 30 days old returns true only if the counter
     * is at least 20, and one 61 days old returns true. With no flag, no dates and a counter other
     * than 1, it returns false.
     */
    private fun shouldShowRating(): Boolean {
        val notNowChoice = preferences.getBoolean("NOT_NOW_CHOICE", false)
        val successfulEvalCount = preferences.getInt("NUMBER_OF_SUCCESSFUL_EVAL", 0)
        val rateOnStoreDate = preferences.getLong("RATE_ON_STORE_DATE", 0)
        val sendFeedbackDate = preferences.getLong("SEND_FEEDBACK_DATE", 0)
        return when {
            !notNowChoice && successfulEvalCount == 1 && rateOnStoreDate == 0L && sendFeedbackDate == 0L -> true
            notNowChoice && successfulEvalCount >= 2 -> true
            rateOnStoreDate != 0L && daysBetween(
                Date(rateOnStoreDate),
                Date()
            ) >= 90 -> true // if there's more than 3 months since last rating
            sendFeedbackDate != 0L -> daysBetween(
                Date(sendFeedbackDate),
                Date()
            ) >= 60 || successfulEvalCount >= 20  // show every 20 successful evals or every 2 months
            else -> false
        }
    }

    /**
     * Whole days between the two times, rounded toward zero. For example, 36 hours is 129,600,000
     * ms / 86,400,000 = 1. A date later than currentDate gives a negative count.
     */
    private fun daysBetween(date: Date, currentDate: Date): Int {
        return ((currentDate.time - date.time) / (1000 * 3600 * 24)).toInt()
    }

    fun findViewCached(viewId: Int): View? {
        // getOrPut treats a stored null as absent, so an id whose lookup found nothing is searched
        // again on the next call.
        val viewCache = viewCache ?: hashMapOf<Int, View?>().also { viewCache = it }
        return viewCache.getOrPut(viewId) { findViewById(viewId) }
    }
}
