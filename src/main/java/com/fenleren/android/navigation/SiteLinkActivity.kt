/*
 * Routes an incoming link to a site page, then closes without showing anything of its own.
 */
package com.fenleren.android.navigation

import android.app.Activity
import android.os.Bundle
import com.fenleren.android.settings.SettingsNavigator

/**
 * Takes the app's help, terms and support links (IntentFactory's help, terms and support intents) and opens the
 * site's matching page: the terms of use for terms, the help and support site for the others.
 */
class SiteLinkActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a host equal to the terms string opens the terms of use; any other host, or no data
        // at all, opens the support site.
        if (intent.data?.host == getString(UrlKeys.Strings.terms)) SettingsNavigator.openTermsOfUse(this)
        else SettingsNavigator.openSupportSite(this)
        finish()
    }
}
