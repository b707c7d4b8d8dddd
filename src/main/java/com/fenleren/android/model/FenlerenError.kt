/*
 * Pairs one error message with its error code as mutable strings.
 */
package com.fenleren.android.model

data class FenlerenError (
        var message: String,
        var errorCode: String
)
