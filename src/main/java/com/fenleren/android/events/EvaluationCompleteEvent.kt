/*
 * Event carrying optional DocumentDetails, passed with no AnalyticsEvent, so its label is null.
 */
package com.fenleren.android.events

import com.fenleren.android.document.DocumentDetails

data class EvaluationCompleteEvent(
    var documentDetails: DocumentDetails? = null
) : BaseEvent(null)
