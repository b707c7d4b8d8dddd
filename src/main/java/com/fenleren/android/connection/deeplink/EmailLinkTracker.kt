package com.fenleren.android.connection.deeplink

import com.d.a.g

object EmailLinkTracker {
    fun saveEmailToken(emailToken: String) {
        g.a("email_token", emailToken)
    }

    fun recordLinkType(type: EmailLinkType) {
        // Each link type maps to a fixed label stored under "deep_link"; a new enum value must add
        // a branch here.
        g.a("deep_link", when (type) {
            EmailLinkType.SIGNUP -> "email confirmed"
            EmailLinkType.UPDATE -> "email changed"
        })
    }
}
