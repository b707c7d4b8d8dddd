/*
 * Wraps one required Long document id in a single-field data class.
 */
package com.fenleren.android.model.visit

data class VisitTracking(
    var fenlerenDocumentId: Long
)
