/*
 * Holds an error payload as plain strings and coded errors, both empty by default.
 */
package com.fenleren.android.model

data class ErrorApi(
    var errors: List<String> = listOf(),
    var fenlerenErrors: List<FenlerenError> = listOf()
)
