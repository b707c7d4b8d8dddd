/*
 * Stores the latest email-link token and a text label for its kind in Hawk, each under a fixed key
 * that each call overwrites.
 */
package com.fenleren.android.connection.deeplink

import com.orhanobut.hawk.Hawk

object EmailLinkTracker {
    fun saveEmailToken(emailToken: String) {
        Hawk.put("email_token", emailToken)
    }

    fun recordLinkType(type: EmailLinkType) {
        Hawk.put("deep_link", when (type) {
            EmailLinkType.SIGNUP -> "email confirmed"
            EmailLinkType.UPDATE -> "email changed"
        })
    }
}
