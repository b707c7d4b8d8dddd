/*
 * Wraps a single nullable Google access token string in its own type.
 */
package com.fenleren.android.model.login

data class GoogleAccessToken(
    var googleAccessToken: String?
)
