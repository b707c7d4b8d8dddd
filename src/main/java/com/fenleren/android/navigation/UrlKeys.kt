/*
 * Holds string resource ids rather than strings, so each part is resolved with getString in the
 * current context, as SiteLinkActivity does with terms to match a link's host.
 */
package com.fenleren.android.navigation

import com.fenleren.android.R

/**
 * The parts of the app's own links, each naming its R entry.
 */
object UrlKeys {
    object Strings {
        val scheme = R.string.url_scheme
        val home = R.string.url_home
        val lesson = R.string.url_lesson
        val course = R.string.url_course
        val support = R.string.url_support
        val contact = R.string.url_contact
        val profile = R.string.url_profile
        val subscription = R.string.url_subscription
        val settings = R.string.url_settings
        val purchase = R.string.url_purchase
        val privacy = R.string.url_privacy
        val terms = R.string.url_terms
        val help = R.string.url_help
    }
}
