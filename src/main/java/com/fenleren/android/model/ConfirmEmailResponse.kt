/*
 * Holds an email confirmation result: confirmed and previous addresses, plus optional tokens.
 */
package com.fenleren.android.model

data class ConfirmEmailResponse(
        val confirmedEmail: String,
        val oldEmail: String,
        val longLivedToken: String?,
        val shortLivedToken: String?
)
