/*
 * Detects email-confirmation deep links by a fixed substring in the URL. For signup or
 * email-change links, it stores the link's token and its kind through EmailLinkTracker. The
 * is-checks only test the URL and the handle methods only record, so callers choose which handler
 * to run.
 */
package com.fenleren.android.connection.deeplink

object DeepLinkHandler {

    fun isValidationEmailLink(deepLink: String): Boolean {
        return deepLink.contains("validation-email")
    }

    fun handleSignupLink(deepLink: String) {
        EmailLinkTracker.saveEmailToken(extractToken(deepLink))
        EmailLinkTracker.recordLinkType(EmailLinkType.SIGNUP)
    }

    fun isEmailChangeLink(deepLink: String): Boolean {
        return deepLink.contains("confirmation-mise-a-jour-email")
    }

    fun handleUpdateLink(deepLink: String) {
        EmailLinkTracker.saveEmailToken(extractToken(deepLink))
        EmailLinkTracker.recordLinkType(EmailLinkType.UPDATE)
    }

    // The token is the last path segment, up to the query string when there is one
    fun extractToken(deepLink: String): String {
        // With no '?', indexOf gives -1, so this is -2. For "x/y/ab12?s=1" it is 7, the start is
        // 4, and the token is "ab12".
        val tokenParameterIndex = deepLink.indexOf('?') - 1
        val tokenStartIndex = deepLink.lastIndexOf('/', if (tokenParameterIndex > -2) tokenParameterIndex else deepLink.lastIndex) + 1
        val token = if (tokenParameterIndex > -2) deepLink.substring(tokenStartIndex..tokenParameterIndex) else deepLink.substring(tokenStartIndex)
        return token
    }
}
