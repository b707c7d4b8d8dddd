/*
 * Event carrying optional DocumentDetails; with no AnalyticsEvent passed, its label is null.
 */
package com.fenleren.android.events

import com.fenleren.android.document.DocumentDetails

data class DocumentConsultationEvent(
        var documentDetails: DocumentDetails? = null
) : BaseEvent(null)
